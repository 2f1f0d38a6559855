/*
 * Shows a fixed map-service error dialog with a single OK button and reports its closing to an
 * optional listener. Pressing OK queues dismiss() on the UI thread, and any dismissal then reaches
 * onDismiss. onDismiss calls the listener before passing on to DialogFragment.
 */
package ch.srf.meteo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import ch.srf.meteo.R;
import ch.srf.meteo.interfaces.OnDialogDismissListener;

public class MapErrorDialog extends DialogFragment {

    /**
     * This is a plain field, so a fragment that the system recreates has no listener until
     * setOnDismissListener is called again.
     */
    private OnDialogDismissListener mDismissListener;

    @Override
    public Dialog onCreateDialog(final Bundle _savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.error_maps_api_error_title);
        builder.setMessage(R.string.error_maps_api_error)
                .setNeutralButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dismiss();
                            }
                        });

                    }
                });
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface _dialog) {
        // A null listener is skipped, so the dialog can be shown without registering one.
        if (mDismissListener != null) {
            mDismissListener.onDialogDismiss();
        }
        super.onDismiss(_dialog);

    }

    public void setOnDismissListener(OnDialogDismissListener _listener) {
        mDismissListener = _listener;
    }
}
