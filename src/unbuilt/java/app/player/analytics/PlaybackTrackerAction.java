/*
 * Runs one of four playback tracking steps, chosen by kind, against the tracker's player b. Kinds
 * 0 and 1 pass a new action of kind 3 or 2 to d_2.a. Kind 2 sends an Uptime event and any other
 * kind sends a Pos event, each carrying the current position as a millisecond duration.
 */
package app.player.analytics;

import app.util.AppUtils;

import lang.Unit;

import ch.alririo.pillarbox.analytics.commandersact.MediaEventType;
import ch.alririo.pillarbox.core.business.tracker.commandersact.a_2;
import ch.alririo.pillarbox.player.d_2;

import playback.Player;

import time.Durations;

import kotlin.time.DurationUnit;

import functions.ActionCallback;

public final class PlaybackTrackerAction implements ActionCallback {
  public final int kind;
  public final a_2 tracker;

  public PlaybackTrackerAction(a_2 tracker, int kind) {
    this.kind = kind;
    this.tracker = tracker;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    int i = this.kind;
    a_2 tracker = this.tracker;
    switch (i) {
      case 0:
        d_2.a(tracker.b, new PlaybackTrackerAction(tracker, 3));
        break;
      case 1:
        d_2.a(tracker.b, new PlaybackTrackerAction(tracker, 2));
        break;
      case 2: {
        Player player = tracker.b;
        // Uptime is sent only while the player is both playing and live; otherwise nothing
        // happens.
        if (player.isPlaying() && player.isLive()) {
          int marker = Durations.marker;
          tracker.T(MediaEventType.Uptime, AppUtils.durationOfLong(player.getCurrentPosition(), DurationUnit.MILLISECONDS));
        }
        break;
      }
      default: {
        Player player2 = tracker.b;
        if (player2.isPlaying()) {
          int marker = Durations.marker;
          tracker.T(MediaEventType.Pos, AppUtils.durationOfLong(player2.getCurrentPosition(), DurationUnit.MILLISECONDS));
        }
        break;
      }
    }
    return unit;
  }
}
