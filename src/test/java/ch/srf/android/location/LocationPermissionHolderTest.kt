/*
 * Robolectric tests of how LocationPermissionHolder combines the permission state with whether
 * location services are switched on. The permission state is fixed, with every name in
 * locationPermissions granted and none revoked. Each test sets the enabled flag on the shadow
 * LocationManager before building a holder and reading getResult. With services on, the result is
 * Granted; with services off, it is Disabled despite the grants.
 */
package ch.srf.android.location

import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationPermissionHolderTest {
    /**
     * This is the application's system LocationManager, and its Robolectric shadow sets the
     * enabled flag the holder is given.
     */
    private val locationManager =
        ApplicationProvider.getApplicationContext<Context>().getSystemService(LocationManager::class.java)!!

    /**
     * Every permission is granted and none needs a rationale, so only the location switch differs
     * between the tests.
     */
    private val granted = object : MultiplePermissionsState {
        override val permissions: List<PermissionState> = locationPermissions.map { name ->
            object : PermissionState {
                override val permission = name
                override val status: PermissionStatus = PermissionStatus.Granted
                override fun launchPermissionRequest() {}
            }
        }
        override val revokedPermissions: List<PermissionState> = emptyList()
        override val allPermissionsGranted = true
        override val shouldShowRationale = false
        override fun launchMultiplePermissionRequest() {}
    }

    @Test
    fun grantedPermissionWithLocationOnIsGranted() {
        shadowOf(locationManager).setLocationEnabled(true)

        assertEquals(LocationPermissionResult.Granted, LocationPermissionHolder(granted, locationManager).getResult())
    }

    @Test
    fun disabledLocationServicesWinOverGrantedPermission() {
        // Turning services off is the only change from the first test, yet it turns the result
        // from Granted into Disabled.
        shadowOf(locationManager).setLocationEnabled(false)

        assertEquals(LocationPermissionResult.Disabled, LocationPermissionHolder(granted, locationManager).getResult())
    }
}
