package ch.srf.android.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

/** Gives the landing-page widget's list its rows (see WidgetLandingpageRemoteViewsFactory). */
public class WidgetLandingpageService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetLandingpageRemoteViewsFactory(getApplicationContext(), intent);
    }
}
