/*
 * Asks the user whether to enable push notifications for one location and, on yes, subscribes that
 * location's push tag and then resyncs push registration. createInstance packs the location id and
 * title into the arguments bundle. onAttach picks a close listener (host activity first, else
 * parent fragment) and injects the repository and push manager, so both are set before
 * onCreateDialog builds the alert. The yes handler runs the Rx chain on the io scheduler and
 * reports failures by logging and a toast. onDismiss notifies the listener however the dialog was
 * closed.
 */
package ch.srf.meteo.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.listener.OnPushDialogClosedListener;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.Utils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class PushDialogFragment extends DialogFragment {
    @Inject
    SrfWeatherRepository mWeatherRepository;
    @Inject
    PushNotificationManager mPushNotificationManager;

    /**
     * createInstance writes these keys and onCreateDialog reads them back, so both must use these
     * same constants.
     */
    private static final String EXTRA_LOCATION_ID = "meteo.extra.location_id";
    private static final String EXTRA_LOCATION_TITLE = "meteo.extra.location_title";

    /**
     * Set in onAttach and cleared in onDetach, so a detached dialog keeps no reference to its
     * host.
     */
    private OnPushDialogClosedListener mOnPushDialogClosedListener;
    private Disposable mDisposable;

    /**
     * A null id is stored as is and makes the yes button do nothing, while the title is formatted
     * into the dialog title.
     */
    public static PushDialogFragment createInstance(String _locationId, String _locationTitle) {
        Bundle args = new Bundle();
        args.putString(EXTRA_LOCATION_ID, _locationId);
        args.putString(EXTRA_LOCATION_TITLE, _locationTitle);

        PushDialogFragment fragment = new PushDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If both the activity and the parent fragment implement the listener, the activity wins.
        // If neither does, the field stays null and onDismiss skips the callback.
        if (context instanceof OnPushDialogClosedListener) {
            mOnPushDialogClosedListener = (OnPushDialogClosedListener) context;
        } else if (getParentFragment() instanceof OnPushDialogClosedListener) {
            mOnPushDialogClosedListener = (OnPushDialogClosedListener) getParentFragment();
        }
        // Runs after super.onAttach and before onCreateDialog, which needs both injected fields
        // when the yes button is pressed.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnPushDialogClosedListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // This read has no null check, so the fragment must have been built through createInstance
        // or given arguments some other way.
        String title = getString(R.string.settings_push_dialog_title, this.getArguments().getString(EXTRA_LOCATION_TITLE));
        builder.setTitle(title);
        builder.setMessage(R.string.settings_push_dialog_content);

        // A null listener means "no" only dismisses the dialog, and onDismiss still fires.
        builder.setNegativeButton(getString(R.string.dialog_button_no), null);
        builder.setPositiveButton(getString(R.string.dialog_button_yes), (dialog, which) -> {
            String locationId = null;
            if (getArguments() != null) {
                locationId = getArguments().getString(EXTRA_LOCATION_ID, null);
            }
            if (locationId != null) {
                // The work outlives the dialog, so it keeps the application context rather than
                // the fragment's.
                Context appContext = requireContext().getApplicationContext();
                // subscribePushTag emits a boolean. True continues to syncPushRx, while false
                // becomes an error, so a rejected flag and a thrown exception both reach the error
                // handler. Results are observed on the main thread so the toast can be shown.
                mDisposable = mWeatherRepository
                        .subscribePushTag(locationId, true)
                        .flatMapCompletable(b -> b ? mPushNotificationManager.syncPushRx(appContext) : Completable.error(new RuntimeException("push flag update failed.")))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                        }, (throwable) -> {
                            // Logs under the fragment's class name, then tells the user with the
                            // application context, since the dialog may already be gone.
                            ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().toString(), throwable);
                            Utils.showShortToast(appContext, R.string.settings_push_on_off_error);
                        });
            }
        });

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also reached on "no", on back press and on touching outside the dialog, not only after
        // "yes".
        if (mOnPushDialogClosedListener != null) {
            mOnPushDialogClosedListener.onPushDialogClosed();
        }
        // Pending tag or sync work is left running; the dialog always closes right after it starts.
    }
}
