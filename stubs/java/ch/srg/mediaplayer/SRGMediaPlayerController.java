// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.mediaplayer;

/** The player behind a letterbox controller (see SRGLetterboxController.getPlayer). */
public class SRGMediaPlayerController {
}
