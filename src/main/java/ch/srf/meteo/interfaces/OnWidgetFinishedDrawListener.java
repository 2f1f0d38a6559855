package ch.srf.meteo.interfaces;

/**
 * Callback to check whether the widget was updated.
 */
public interface OnWidgetFinishedDrawListener {

    /**
     * Invoked without arguments; it carries no details about the drawn widget.
     */
    void onFinished();
}
