// Stand-in for RxPermissions' headless fragment (library not served by the registry): added to
// the Activity for one request, it asks for the permissions (request code 42 within the fragment),
// hands the subscriber whether all were granted, and removes itself.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import rx.Subscriber;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private String[] permissions;
    private Subscriber<? super Boolean> subscriber;

    static void request(FragmentActivity activity, String[] permissions, Subscriber<? super Boolean> subscriber) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.permissions = permissions;
        fragment.subscriber = subscriber;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, RxPermissionsFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system after the request's subscriber was gone.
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
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
        subscriber = null;
    }

    private void removeSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
