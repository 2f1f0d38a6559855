@file:JvmName("CommonPreferencesKtKt")
@file:JvmMultifileClass

package ch.srf.android.data.commonpreferences

/**
 * Protobuf type `ch.srf.android.data.commonpreferences.CommonPreferences`
 */
@kotlin.jvm.JvmName("_initializecommonPreferences")
public inline fun commonPreferences(block: ch.srf.android.data.commonpreferences.CommonPreferencesKt.Dsl.() -> kotlin.Unit): ch.srf.android.data.commonpreferences.CommonPreferences =
  ch.srf.android.data.commonpreferences.CommonPreferencesKt.Dsl._create(ch.srf.android.data.commonpreferences.CommonPreferences.newBuilder()).apply { block() }._build()
