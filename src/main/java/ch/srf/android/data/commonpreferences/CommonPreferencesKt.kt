/*
 * Provides a Kotlin builder DSL over the generated CommonPreferences protobuf message. Dsl wraps a
 * message builder, and each property, setter or clear function forwards straight to that builder.
 * The copy function turns an existing message into a builder, runs the caller's block against a
 * Dsl, then builds a new immutable message. The Dsl constructor is private, so instances come only
 * from _create, and _build must run after the block for the changes to reach the result. Both
 * JvmName and JvmMultifileClass, shared with the commonPreferences file, merge these declarations
 * into one JVM facade class.
 */
@file:JvmName("CommonPreferencesKtKt")
@file:JvmMultifileClass

package ch.srf.android.data.commonpreferences

object CommonPreferencesKt {
  class Dsl private constructor(
    private val _builder: ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.Builder
  ) {
    companion object {
      /**
       * _create and _build are internal but PublishedApi, so the public inline copy and
       * commonPreferences functions can still call them once inlined into caller code;
       * JvmSynthetic hides them from Java.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences = _builder.build()

    /**
     * <code>string appUuid = 1;</code>
     */
    var appUuid: kotlin.String
      @JvmName("getAppUuid")
      get() = _builder.getAppUuid()
      @JvmName("setAppUuid")
      set(value) {
        _builder.setAppUuid(value)
      }
    /**
     * <code>string appUuid = 1;</code>
     */
    fun clearAppUuid() {
      _builder.clearAppUuid()
    }

    /**
     * <code>.ch.srf.android.data.commonpreferences.SrfEnvironment srfEnvironment = 2;</code>
     */
    var srfEnvironment: ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
      @JvmName("getSrfEnvironment")
      get() = _builder.getSrfEnvironment()
      @JvmName("setSrfEnvironment")
      set(value) {
        _builder.setSrfEnvironment(value)
      }
    /**
     * <code>.ch.srf.android.data.commonpreferences.SrfEnvironment srfEnvironment = 2;</code>
     */
    val srfEnvironmentValue: kotlin.Int
      /**
       * Reads the raw wire number of the enum field, which may hold a number the enum type does
       * not define; setSrfEnvironmentValue writes such a raw number directly.
       */
      @JvmName("getSrfEnvironmentValue")
      get() = _builder.getSrfEnvironmentValue()
    /**
     * <code>.ch.srf.android.data.commonpreferences.SrfEnvironment srfEnvironment = 2;</code>
     */
    @JvmName("setSrfEnvironmentValue")
    fun setSrfEnvironmentValue(value: kotlin.Int) {
      _builder.setSrfEnvironmentValue(value)
    }
    /**
     * <code>.ch.srf.android.data.commonpreferences.SrfEnvironment srfEnvironment = 2;</code>
     */
    fun clearSrfEnvironment() {
      _builder.clearSrfEnvironment()
    }

    /**
     * <code>int32 devAutoReloadTimeoutInSec = 3;</code>
     */
    var devAutoReloadTimeoutInSec: kotlin.Int
      @JvmName("getDevAutoReloadTimeoutInSec")
      get() = _builder.getDevAutoReloadTimeoutInSec()
      @JvmName("setDevAutoReloadTimeoutInSec")
      set(value) {
        _builder.setDevAutoReloadTimeoutInSec(value)
      }
    /**
     * <code>int32 devAutoReloadTimeoutInSec = 3;</code>
     */
    fun clearDevAutoReloadTimeoutInSec() {
      _builder.clearDevAutoReloadTimeoutInSec()
    }
  }
}
/**
 * The receiver message is left unchanged; toBuilder starts from its current values, so fields the
 * block does not touch keep them in the new message.
 */
inline fun ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.copy(block: ch.srf.android.data.commonpreferences.CommonPreferencesKt.Dsl.() -> kotlin.Unit): ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences =
  ch.srf.android.data.commonpreferences.CommonPreferencesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
