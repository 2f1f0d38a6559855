/*
 * Shows an alert asking whether background location should be enabled, and passes the answer to
 * the injected LocationOnBoarding. The message includes the permission label that LocationUtil
 * returns for the current context. The yes button passes true, while the dismiss button and
 * cancellation both pass false.
 */
package ch.srf.meteo.ui.home.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.srf.meteo.App
import ch.srf.meteo.R
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.onboarding.LocationOnBoarding
import javax.inject.Inject

class BackgroundLocationDialogFragment : DialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): BackgroundLocationDialogFragment {
            return BackgroundLocationDialogFragment()
        }
    }

    @Inject
    lateinit var locationOnBoarding: LocationOnBoarding

    @Inject
    lateinit var locationUtil: LocationUtil

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog's button lambdas and onCancel read locationOnBoarding, so injection has to
        // happen here, before the dialog is created.
        App.getAppComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.settings_push_dialog_content_background_location,
                                      LocationUtil.getLocationPermissionBackgroundLabel(requireContext())))
                .setNegativeButton(R.string.settings_push_dialog_dismiss_background_location) { _, _ -> locationOnBoarding.enableBackgroundLocation(false) }
                .setPositiveButton(R.string.dialog_button_yes) { _, _ -> locationOnBoarding.enableBackgroundLocation(true) }
                .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Pressing back or touching outside the dialog counts as a refusal, the same as the
        // dismiss button.
        locationOnBoarding.enableBackgroundLocation(false)
    }
}
