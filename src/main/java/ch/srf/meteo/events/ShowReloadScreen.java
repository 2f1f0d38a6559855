/*
 * Describes a reload screen: an optional message plus headline and retry toggles.
 */
package ch.srf.meteo.events;

public class ShowReloadScreen {

    /**
     * Both toggles start true. A caller turns them off with the setters, and the no-argument
     * constructor leaves the message null.
     */
    private boolean mShowHeadine = true;
    private boolean mShowRetry = true;
    private String mMessage;

    public ShowReloadScreen() {

    }

    public ShowReloadScreen(String _msg) {
        mMessage = _msg;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isShowHeadine() {
        return mShowHeadine;
    }

    public void setShowHeadine(boolean _showHeadine) {
        mShowHeadine = _showHeadine;
    }

    public boolean isShowRetry() {
        return mShowRetry;
    }

    public void setShowRetry(boolean _showRetry) {
        mShowRetry = _showRetry;
    }
}
