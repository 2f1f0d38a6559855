/*
 * Groups the runtime, model version, locale and OS version of one device.
 */
package ch.srf.android.tracking.metadata

import java.util.Locale

data class DeviceMetaData(
  val runtime: Runtime,
  val modelVersion: String,
  val language: Locale,
  val osVersion: String,
)
