package ch.srf.meteo.tasks;

import android.os.AsyncTask;

import ch.srf.meteo.events.ProgressbarEvent;

import de.obvovan.lib.backend.util.BusProvider;

/**
 * Default task with loader support.
 *
 * @param <T> Parameter
 * @param <Z> progress
 * @param <U> result
 */
public abstract class ParallelTask<T, Z, U> extends AsyncTask<T, Z, U> {

    private boolean mShowIndicator = true;

    public ParallelTask(boolean _showIndicator) {
        mShowIndicator = _showIndicator;
    }

    /**
     * executeOnExecutor with THREAD_POOL_EXECUTOR lets several tasks run at once; plain execute()
     * would queue them one after another on the serial executor.
     */
    public void executeParallel(T... _args) {
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _args);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The show and hide events come in pairs from the same flag. A cancelled task gets
        // onCancelled instead of onPostExecute, so the hide event is posted there.
        if (mShowIndicator) {
            BusProvider.getBus().post(new ProgressbarEvent(true));
        }
    }

    @Override
    protected void onPostExecute(U _result) {
        if (mShowIndicator) {
            BusProvider.getBus().post(new ProgressbarEvent(false));
        }
        super.onPostExecute(_result);

    }

    @Override
    protected void onCancelled(U _result) {
        if (mShowIndicator) {
            BusProvider.getBus().post(new ProgressbarEvent(false));
        }
        super.onCancelled(_result);
    }
}
