/*
 * Declares three named control modes with no data or behavior.
 */
package ch.srf.android.player

enum class ControlsMode {
  Compact,
  Expanded,
  ExpandedNoSafeDrawing,
}
