/*
 * Starts ImageActivity with an intent whose data is a picture URL on a local ApiServer. It then
 * idles the main looper in 20 ms pauses until the activity's image view has a drawable or ten
 * seconds pass. The server is closed in finally, also when setup or the assertion throws.
 */
package ch.srf.meteo.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageActivityTest {

    @Test
    fun showsTheWebcamPictureOfItsIntent() {
        val server = ApiServer.start()
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), ImageActivity::class.java)
                .setData(Uri.parse(server.url(ApiServer.MAPS + "images/webcam/bern.png")))
            val activity = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
            // The content frame's first child is taken as the image view; the cast fails the test
            // if the layout puts anything else there.
            val image = activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ImageView
            val end = System.currentTimeMillis() + 10_000
            while (image.drawable == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNotNull(image.drawable)
        } finally {
            server.close()
        }
    }
}
