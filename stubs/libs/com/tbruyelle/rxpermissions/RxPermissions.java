// Stand-in for RxPermissions, RxJava 1 line (not served by the registry): asks the Activity for
// runtime permissions and emits whether all of them were granted. The Activity must be a
// FragmentActivity: the request goes through a headless RxPermissionsFragment, which receives
// onRequestPermissionsResult without the app forwarding it.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    /**
     * On subscription emits true at once and completes if every permission is already granted;
     * otherwise asks for them and emits, on the main thread, whether every one was granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    RxPermissionsFragment.request(activity, permissions, subscriber);
                }
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
