package ch.srf.meteo.events;

/**
 * Bus event asking the hosting activity to show another action bar title.
 */
public class ActionBarTitleEvent {

    private final String mTitle;

    public ActionBarTitleEvent(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
