package ch.srf.android.player

internal enum class ControlsMode {
  Compact,
  Expanded,
  ExpandedNoSafeDrawing,
}
