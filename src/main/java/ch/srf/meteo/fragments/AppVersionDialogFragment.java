/*
 * Shows a titled dialog whose list comes from the settings_app_versions string array and turns a
 * tap into a SwitchAppVersionEvent on the shared bus. The list position maps to an AppType, and
 * the dialog then closes itself.
 */
package ch.srf.meteo.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import ch.srf.meteo.R;
import ch.srf.meteo.enums.AppType;
import ch.srf.meteo.events.SwitchAppVersionEvent;

import de.obvovan.lib.backend.util.BusProvider;

public class AppVersionDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the layout's root to be a ListView. With a null parent, the root's
        // layout parameters are not applied.
        ListView listView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.appversion_dialog, null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.appversion_item, getResources().getStringArray(R.array.settings_app_versions));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.settings_app_version).setView(listView).create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The array's entry order must match these cases. Position 0 gives LIVE and 1 gives STAGE,
        // while 2 or any higher position falls to ACCEPTANCE.
        switch (position) {
            case 0:
                BusProvider.getBus().post(new SwitchAppVersionEvent(AppType.LIVE));
                break;
            case 1:
                BusProvider.getBus().post(new SwitchAppVersionEvent(AppType.STAGE));
                break;
            default:
                BusProvider.getBus().post(new SwitchAppVersionEvent(AppType.ACCEPTANCE));
        }

        // Runs after the event is posted, so any bus subscriber receives the choice before the
        // dialog goes away.
        dismiss();
    }
}
