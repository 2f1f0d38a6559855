/*
 * Shows an alert dialog whose title, message and two button labels are string resource ids that
 * create stores in the fragment's arguments. onCreateDialog reads the ids back and builds an
 * AppCompat AlertDialog, wiring in the click listeners that create stored on the instance. A title
 * id of 0 gives a dialog with no title.
 */
package ch.srf.android.component.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    private static final String TITLE_TEXT_ARG = "titleText";
    private static final String MESSAGE_TEXT_ARG = "bodyText";
    private static final String POSITIVE_BUTTON_TEXT_ARG = "positiveButtonText";
    private static final String NEGATIVE_BUTTON_TEXT_ARG = "negativeButtonText";

    /**
     * These are kept only on the instance, not in the arguments. A null listener still shows its
     * button, and clicking it only closes the dialog.
     */
    private DialogInterface.OnClickListener positiveClickConsumer = null;
    private DialogInterface.OnClickListener negativeClickConsumer = null;

    public static AlertDialogFragment create(
            @StringRes final int titleTextRedId,
            @StringRes final int messageTextResId,
            @StringRes final int positiveButtonTextResId,
            @StringRes final int negativeButtonTextResId,
            final DialogInterface.OnClickListener positiveClickConsumer,
            final DialogInterface.OnClickListener negativeClickConsumer
    ) {
        final AlertDialogFragment alertDialogFragment =
                new AlertDialogFragment();
        final Bundle arguments = new Bundle();
        // The ids are put in the arguments bundle so they survive when the FragmentManager
        // recreates the fragment.
        arguments.putInt(TITLE_TEXT_ARG, titleTextRedId);
        arguments.putInt(MESSAGE_TEXT_ARG, messageTextResId);
        arguments.putInt(POSITIVE_BUTTON_TEXT_ARG, positiveButtonTextResId);
        arguments.putInt(NEGATIVE_BUTTON_TEXT_ARG, negativeButtonTextResId);
        alertDialogFragment.setArguments(arguments);

        alertDialogFragment.negativeClickConsumer = negativeClickConsumer;
        alertDialogFragment.positiveClickConsumer = positiveClickConsumer;

        return alertDialogFragment;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Needs the arguments that create sets; getInt returns 0 for any key that is missing.
        final int titleText = getArguments().getInt(TITLE_TEXT_ARG);
        final int messageText = getArguments().getInt(MESSAGE_TEXT_ARG);
        final int positiveButton = getArguments().getInt(POSITIVE_BUTTON_TEXT_ARG);
        final int negativeButton = getArguments().getInt(NEGATIVE_BUTTON_TEXT_ARG);


        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        // 0 is never a valid resource id, so here it means there is no title.
        if (titleText != 0) {
            alertBuilder.setTitle(titleText);
        }
        alertBuilder.setMessage(messageText);
        alertBuilder.setPositiveButton(positiveButton, positiveClickConsumer);
        alertBuilder.setNegativeButton(negativeButton, negativeClickConsumer);
        return alertBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
