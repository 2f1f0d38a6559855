/*
 * Lists two runtimes, each paired with its lowercase string value.
 */
package ch.srf.android.tracking.metadata

enum class Runtime(val value: String) {
  IOS("ios"),
  ANDROID("android"),
}
