// Stand-in for the RxPermissions library (not served by any registry): runtime permission checks,
// and requests made through a headless fragment added to the activity. A combined request emits one
// Permission, granted only when every permission is granted, then completes.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request starts on subscription, on the main thread. A failure to add the fragment, e.g.
     * after the activity saved its state, ends in onError.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.<Permission>create(emitter -> {
            // An empty permission list emits a granted result in this stub, whereas RxPermissions
            // throws IllegalArgumentException for it.
            if (allGranted(permissions)) {
                emitter.onNext(new Permission(join(permissions), true, false));
                emitter.onComplete();
                return;
            }
            getFragment().request(permissions, permission -> {
                emitter.onNext(permission);
                emitter.onComplete();
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    static String join(String[] permissions) {
        return TextUtils.join(", ", permissions);
    }
}
