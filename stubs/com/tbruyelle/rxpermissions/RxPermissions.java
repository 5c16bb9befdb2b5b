// Stand-in for RxPermissions, RxJava 1 line (not served by Maven Central): ensure() emits true when every permission is granted, asking the user through a headless fragment for the missing ones.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** For each upstream item: true if all permissions are (or get) granted, else false. */
    public <T> Observable.Transformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.concatMap(item -> request(permissions));
    }

    private boolean allGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Observable<Boolean> request(final String... permissions) {
        if (allGranted(permissions) || !(activity instanceof FragmentActivity)) {
            return Observable.just(allGranted(permissions));
        }
        final PublishSubject<Boolean> result = PublishSubject.create();
        return result.take(1).doOnSubscribe(() -> new Handler(Looper.getMainLooper()).post(() -> {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fm.isStateSaved() || activity.isFinishing()) {
                result.onNext(allGranted(permissions));
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.result = result;
            fm.beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(permissions, 42);
        }));
    }

    /** Headless fragment that receives the answer of the system permission dialog. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int g : grantResults) {
                granted &= g == PackageManager.PERMISSION_GRANTED;
            }
            if (result != null) {
                result.onNext(granted);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
