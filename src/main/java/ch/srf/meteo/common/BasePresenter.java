/*
 * Presenter contract that attaches to, and releases, a view of type V.
 */
package ch.srf.meteo.common;

public interface BasePresenter<V extends BaseView> {

        void attachView(V view);
        void detachView();
}
