// Stand-in for the Pillarbox analytics SDK (not served): media event names of the tag commander.
package ch.alririo.pillarbox.analytics.commandersact

enum class MediaEventType { Play, Pause, Seek, Eof, Stop, Pos, Uptime }
