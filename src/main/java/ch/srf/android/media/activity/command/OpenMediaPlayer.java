package ch.srf.android.media.activity.command;

import android.content.Context;
import android.content.Intent;

import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.media.Constants;
import ch.srf.android.media.util.Urn;

/**
 * Opens the app's player screen (the activity handling ACTION_OPEN) for a URN; stand-alone plays
 * the chapter only. It refuses when the app has no player screen.
 */
public class OpenMediaPlayer extends ActivityCommand {
    public static final String ACTION_OPEN = "ch.srf.android.media.action.OPEN_MEDIA_PLAYER";

    private final Urn urn;
    private final boolean standAlone;
    private long position = -1;

    public OpenMediaPlayer(Urn urn, boolean standAlone) {
        this.urn = urn;
        this.standAlone = standAlone;
    }

    /** Start position in ms; -1 plays from the start. */
    public OpenMediaPlayer position(long position) {
        this.position = position;
        return this;
    }

    @Override
    protected boolean canLaunch(Context ctx) {
        return urn != null && new Intent(ACTION_OPEN).setPackage(ctx.getPackageName()).resolveActivity(ctx.getPackageManager()) != null
                && super.canLaunch(ctx);
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        return new Intent(ACTION_OPEN)
                .setPackage(ctx.getPackageName())
                .putExtra(Constants.Params.URN, urn.toString())
                .putExtra(Constants.Params.START_POSITION, position)
                .putExtra(Constants.Params.CURRENT_CHAPTER_ONLY, standAlone);
    }
}
