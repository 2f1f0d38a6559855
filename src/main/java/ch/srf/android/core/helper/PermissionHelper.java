/*
 * Requests Android runtime permissions for an activity, asking only for those not yet granted. The
 * static helpers build a one-off instance with the permission list, attach the activity as its
 * context and call check, which does the work. They use request code 0 unless one is given. The
 * grant result arrives through the activity's standard permission-result callback, not through
 * this class.
 */
package ch.srf.android.core.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;

public class PermissionHelper extends AbstractHelper {

    //region fields

    private String[] permissions;

    //endregion

    //region public static methods

    public static void requestNetworkStateAccessPermission(Activity activity) {
        requestNetworkStateAccessPermission(activity, 0);
    }

    public static void requestNetworkStateAccessPermission(Activity activity, int requestCode) {
        PermissionHelper.requestPermission(activity, requestCode, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    public static void requestExternalStoragePermission(Activity activity, boolean writeAccess) {
        requestExternalStoragePermission(activity, writeAccess, 0);
    }

    /**
     * Write access asks for read and write external storage together in one request.
     */
    public static void requestExternalStoragePermission(Activity activity, boolean writeAccess, int requestCode) {

        if (writeAccess) {
            PermissionHelper.requestPermission(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            PermissionHelper.requestPermission(activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static void requestPermission(Activity activity, String... permissions) {
        requestPermission(activity, 0, permissions);
    }

    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        PermissionHelper requestStoragePermission = new PermissionHelper(permissions);
        requestStoragePermission.setContext(activity);
        requestStoragePermission.check(requestCode);
    }

    //endregion

    //region public methods

    public PermissionHelper(String permission) {
        this.permissions = new String[]{permission};
    }

    public PermissionHelper(String... permissions) {
        this.permissions = permissions;
    }

    public boolean check() {
        return check(0);
    }

    /**
     * Returns true when every permission is already granted, or when the device runs below API 23,
     * where no runtime request is made. Returns false once a request for the missing permissions
     * has been sent, so false means pending, not denied.
     */
    public boolean check(int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final ArrayList<String> permissionsToRequest = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                if (PermissionChecker.checkCallingOrSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permissions[i]);
                }
            }

            if (permissionsToRequest.size() > 0) {
                // Passing 0 for both animations turns off the activity transition for the
                // permission request that follows.
                getActivity().overridePendingTransition(0, 0);
                getActivity().requestPermissions(permissionsToRequest.toArray(new String[]{}), requestCode);
                return false;
            }
        }

        return true;
    }

    //endregion
}
