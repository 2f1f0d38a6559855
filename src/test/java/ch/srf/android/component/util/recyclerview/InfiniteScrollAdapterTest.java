/*
 * Builds an InfiniteScrollAdapter whose page loader only records the callback it is handed and
 * returns true, so each test finishes a load by hand. A second recorded callback shows loadNext
 * started another load after the first had finished.
 */
package ch.srf.android.component.util.recyclerview;

import static org.junit.Assert.assertEquals;

import ch.srf.android.core.intf.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A finished page load, failed or not, lets the next page load. */
@RunWith(RobolectricTestRunner.class)
public class InfiniteScrollAdapterTest {

    /**
     * One entry per load the adapter started, in order.
     */
    private final List<Callback<String>> loads = new ArrayList<>();

    private final InfiniteScrollAdapter<String> adapter = new InfiniteScrollAdapter<>((page, callback) -> {
        loads.add(callback);
        return true;
    });

    @Test
    public void failedLoadWithoutErrorCallbackLetsTheNextLoadRun() {
        adapter.loadNext();
        // The adapter was given no error callback of its own here.
        loads.get(0).onError(new IOException("offline"));
        adapter.loadNext();

        assertEquals(2, loads.size());
    }

    @Test
    public void loadWithoutSuccessCallbackLetsTheNextLoadRun() {
        adapter.loadNext();
        loads.get(0).onSuccess("page 0");
        adapter.loadNext();

        assertEquals(2, loads.size());
    }
}
