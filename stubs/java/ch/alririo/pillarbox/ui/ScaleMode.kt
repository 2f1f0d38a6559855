// Stand-in for the Pillarbox player SDK (not served): how the video fills its surface.
package ch.alririo.pillarbox.ui

enum class ScaleMode { Fit, Fill, Crop }
