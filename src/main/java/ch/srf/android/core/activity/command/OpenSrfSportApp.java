package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ch.srf.android.eco.SrfApp;

import java.text.MessageFormat;

public class OpenSrfSportApp extends ActivityCommand {

    private String eventId;
    private String sportKey;
    private String contestKey;

    public OpenSrfSportApp(String eventId, String sportKey) {
        this.eventId = eventId;
        this.sportKey = sportKey;
    }

    public OpenSrfSportApp withContestKey(String contestKey) {
        this.contestKey = contestKey;
        return this;
    }

    @Override
    protected boolean canLaunch(Context ctx) {
        // Requires the sport app's intent, an event id and at least one of the two keys.
        return SrfApp.getSportApp(ctx).getIntent() != null && eventId != null && (sportKey != null || contestKey != null) ;
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        Intent i = SrfApp.getSportApp(ctx).getIntent();
        i.setData(Uri.parse(MessageFormat.format(URI_PATTERN, eventId, sportKey != null ? sportKey : "", contestKey != null ? contestKey : "")));
        return i;
    }

    private static final String URI_PATTERN = "srfsport://event?id={0}&sportKey={1}&contestKey={2}";
}
