package com.evvotia.android.ticket.javautil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The function related to permissions handle in this page
 */
public class PermissionHandler {

    /**
     * Request codes that the results handler compares against; a request with any other code is
     * ignored on success.
     */
    public static final int MULTIPLE_PERMISSION_REQUEST = 100;
    public static final int FILE_MANAGER_TYPE = 58;
    public static String[] ticketPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private final FragmentActivity activity;
    private final OnGrantedPermissionListener onGrantedPermissionListener;

    public PermissionHandler(FragmentActivity activity, OnGrantedPermissionListener onGrantedPermissionListener) {
        this.activity = activity;
        this.onGrantedPermissionListener = onGrantedPermissionListener;
    }

    /**
     * this function is used as handler of permissions methods
     *
     * @param requestCode  request type
     * @param permissions  permission list
     * @param grantResults permission result if 0 then granted else denied
     */
    public void permissionHandler(int requestCode, String[] permissions, int[] grantResults) {
        // One rationale flag per requested permission, gathered only while some permission is
        // still denied.
        ArrayList<Boolean> showSettingBtnState = new ArrayList<>();
        // An empty result array means the request was cancelled, so nothing is done.
        if (grantResults != null && grantResults.length > 0) {
            List<String> permissionsList = listPermissionsNeeded(activity, permissions);
            if (!permissionsList.isEmpty()) {

                for (String permission : permissions) {
                    showSettingBtnState.add(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
                }
                boolean result = getShowSettingState(showSettingBtnState);
                // Inverted: true only when no permission asks for a rationale, which after a
                // denial usually means the user chose "don't ask again", so the settings screen is
                // offered.
                result = !result;
                listPermissionNeededHandler(result, requestCode);
            } else if (requestCode == FILE_MANAGER_TYPE)
                onGrantedPermissionListener.onFilesPermissionGranted();
            else if (requestCode == MULTIPLE_PERMISSION_REQUEST)
                onGrantedPermissionListener.onTicketPermissionGranted();

        }
    }

    /**
     * this functions check the given array for true value then return true
     *
     * @param showSettingBtnStateArray array that should check for true value
     * @return return true when array has any true value
     */
    public boolean getShowSettingState(ArrayList<Boolean> showSettingBtnStateArray) {
        // An empty list returns false.
        for (boolean arg : showSettingBtnStateArray) {
            if (arg) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check permissions if not granted or granted based on list of permissions
     *
     * @param activity    Activity context
     * @param permissions String array of permissions
     * @return list of permissions
     */
    public static List<String> listPermissionsNeeded(Activity activity, String[] permissions) {
        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            // The result holds only the permissions not yet granted; empty means all granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(permission);
        }
        return permissionsList;
    }

    /**
     * When a permission denied, this method will handle the toast message and open the setting
     *
     * @param result      state of setting shows
     * @param requestCode request type
     */
    private void listPermissionNeededHandler(boolean result, int requestCode) {
        if (result) {
            if (requestCode == FILE_MANAGER_TYPE)
                JavaFunctions.customToast(JavaFunctions.getTextFromStringXml(R.string.forGetAttachMustGrantPermission), activity);
            else if (requestCode == MULTIPLE_PERMISSION_REQUEST) {
                JavaFunctions.customToast(JavaFunctions.getTextFromStringXml(R.string.forCaptureImageMustGrantPermission), activity);
            }
            // The settings screen opens after the request-specific toast, so showToast is false to
            // avoid a second toast.
            goToSettingForPermission(activity, false);
        }
    }

    /**
     * Open setting for permissions
     *
     * @param activity  FragmmentActivity context
     * @param showToast if user can see the toast message
     */
    public static void goToSettingForPermission(FragmentActivity activity, boolean showToast) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        if (showToast)
            JavaFunctions.customToast(JavaFunctions.getTextFromStringXml(R.string.forGetAttachMustGrantPermission), activity);
    }

    /**
     * Check permission granted or denied
     *
     * @param permissions     in call method should send array of permission
     * @param activity        "this" or context that call this method
     * @param requestCode Request type number
     * @return return true when all permissions was granted
     */
    public static boolean checkPermissions(String[] permissions, Activity activity, int requestCode) {
        List<String> permissionsNeeded = listPermissionsNeeded(activity, permissions);
        if (!permissionsNeeded.isEmpty()) {
            // Only the missing permissions are requested; the answer arrives later in
            // permissionHandler with the same request code.
            String[] permissionsArray = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
            ActivityCompat.requestPermissions(activity, permissionsArray, requestCode);
            // false does not mean denied, only that a request is now pending.
            return false;
        } else {
            return true;
        }
    }

    public interface OnGrantedPermissionListener {
        void onFilesPermissionGranted();

        void onTicketPermissionGranted();
    }
}
