// Stand-in helper for LocationManager 2.x (library not served by the registry): a headless
// fragment added to the Activity for one permission request (request code 43 within the fragment);
// it receives onRequestPermissionsResult itself, reports whether all were granted, and removes
// itself.
package com.yayandroid.locationmanager;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class LocationPermissionFragment extends Fragment {

    interface ResultListener {
        void onResult(boolean granted);
    }

    private static final int REQUEST_CODE = 43;

    private String[] permissions;
    private ResultListener listener;

    static void request(FragmentActivity activity, String[] permissions, ResultListener listener) {
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, LocationPermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system after the request's listener was gone.
            removeSelf();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null) {
            return;
        }
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        removeSelf();
        if (listener != null) {
            listener.onResult(granted);
            listener = null;
        }
    }

    private void removeSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
