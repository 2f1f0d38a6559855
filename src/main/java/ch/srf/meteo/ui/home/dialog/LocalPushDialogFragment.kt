/*
 * Shows a titled yes/no alert about local push notifications and passes the choice to the injected
 * LocationOnBoarding. Injection in onAttach runs before onCreateDialog, so the lateinit field is
 * set before any button lambda or onCancel can use it. Only the yes button passes true.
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
import ch.srf.meteo.onboarding.LocationOnBoarding
import javax.inject.Inject

class LocalPushDialogFragment : DialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): LocalPushDialogFragment {
            return LocalPushDialogFragment()
        }
    }

    @Inject
    lateinit var locationOnBoarding: LocationOnBoarding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getAppComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_push_dialog_title_local)
                .setMessage(R.string.settings_push_dialog_content_local)
                .setNegativeButton(R.string.dialog_button_no) { _, _ -> locationOnBoarding.enableLocalPush(false) }
                .setPositiveButton(R.string.dialog_button_yes) { _, _ -> locationOnBoarding.enableLocalPush(true) }
                .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Cancelling with back or an outside touch is treated as "no", so the user's choice is
        // always recorded either way.
        locationOnBoarding.enableLocalPush(false)
    }
}
