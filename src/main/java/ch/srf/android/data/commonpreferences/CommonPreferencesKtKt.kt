@file:JvmName("CommonPreferencesKtKt")
@file:JvmMultifileClass

package ch.srf.android.data.commonpreferences

/**
 * Protobuf type `ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences`
 */
@kotlin.jvm.JvmName("_initializecommonPreferences")
public inline fun commonPreferences(block: ch.srf.android.data.commonpreferences.CommonPreferencesKt.Dsl.() -> kotlin.Unit): ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences =
  ch.srf.android.data.commonpreferences.CommonPreferencesKt.Dsl._create(ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.newBuilder()).apply { block() }._build()
