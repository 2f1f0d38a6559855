package ch.srf.meteo.fragments;

import androidx.fragment.app.Fragment;

import ch.srf.meteo.interfaces.ITrackable;

import de.obvovan.lib.backend.util.BusProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the older screens' fragments: a support fragment that can describe itself for tracking
 * and keeps its subscriptions until it is destroyed.
 */
public abstract class BaseFragment extends Fragment implements ITrackable {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Keeps a subscription until the fragment is destroyed.
     */
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * The fragments' bus handlers (@Subscribe) hear the bus while they are shown, as BaseActivity's do.
     */
    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
    }

    @Override
    public void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
