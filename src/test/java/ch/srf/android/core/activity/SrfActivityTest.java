/*
 * Starts a PopupActivity whose content fragment keeps, in a static field, the Dto it reads from
 * its activity in onCreate, then sets a Dto, recreates the activity and checks what the restored
 * fragment saw. The field is static because the fragment after recreation is a new instance the
 * test never holds.
 */
package ch.srf.android.core.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.component.activity.PopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The activity's Dto survives recreation, also for fragments restored while it is created. */
@RunWith(RobolectricTestRunner.class)
public class SrfActivityTest {

    /**
     * Public and static with a no-argument constructor, so the fragment manager can rebuild it by
     * class name on restore.
     */
    public static class DtoReadingFragment extends Fragment {
        static Object dtoSeenOnCreate;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // For a restored fragment this runs while the activity itself is being created, so the
            // Dto must already be back by then.
            dtoSeenOnCreate = ((SrfActivity<?>) requireActivity()).getDto();
        }
    }

    @Test
    public void restoredFragmentSeesTheSavedDto() {
        Application app = RuntimeEnvironment.getApplication();
        Srf.setup(app).build();
        Intent intent = new Intent(app, PopupActivity.class)
                .putExtra("param.core.contentFragment", DtoReadingFragment.class.getName());
        ActivityController<PopupActivity> controller = Robolectric.buildActivity(PopupActivity.class, intent).setup();
        // Set after setup, so it reaches the new activity only through the saved state.
        controller.get().setDto("Bern");

        controller.recreate();

        assertEquals("Bern", DtoReadingFragment.dtoSeenOnCreate);
    }
}
