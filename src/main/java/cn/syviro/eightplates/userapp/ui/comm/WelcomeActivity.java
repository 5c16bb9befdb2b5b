/*
 * Shows a fullscreen welcome screen, waits briefly, asks for a set of runtime permissions and
 * then, whatever the answer, prepares region data before opening the main screen. If regions are
 * already stored it opens the main screen at once. Otherwise it downloads region data, opens the
 * main screen when the response or an error arrives, and then saves the regions and refreshes the
 * provinces. The main screen is therefore usually opened before saving finishes.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.os.Bundle;
import android.view.View;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.dao.RxRegion;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the permission request starts.
     */
    private static final int TIME_OUT = 500;
    private RxPermissions mRxPermissions;

    /**
     * Requested together through ensure, which yields a single true only when every one of them is
     * granted.
     */
    String[] mPermissionList = new String[]{
            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.INTERNET,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, android.Manifest.permission.VIBRATE,
            android.Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        mRxPermissions = new RxPermissions(this);
        startLoginTimer();
    }

    private void initDBData() {
        // The stored-region check runs on a new thread, and each later step of this chain runs off
        // the main thread as well.
        RxRegion.getInstance().haveRegionSaved()
                .subscribeOn(Schedulers.newThread())
                .filter(have -> {
                    // Stops the chain after opening the main screen when data exists, so only the
                    // empty case reaches the download below.
                    if (have) {
                        startMainActivity();
                    }
                    return !have;
                })
                .flatMap(have -> RetrofitServices.getUserAppRepository().getRegionData(1)
                        .doOnError(e -> startMainActivity()))
                .doOnNext(idAndNames -> startMainActivity())
                .map(regionResp -> regionResp.data)
                .flatMap(regionBeen -> RxRegion.getInstance().saveAllRegions(regionBeen))
                .subscribe(aBoolean -> RxRegion.getInstance().refreshProvinces(), Throwable::printStackTrace);

    }

    private void startMainActivity() {
        MainActivity.newInstance(getContext());
        // Finishing removes the welcome screen, so going back from the main screen does not return
        // here.
        finish();
    }

    private void startLoginTimer() {
        // The timer's single emission is turned into a permission request; the result is ignored
        // and initDBData always runs.
        Observable.timer(TIME_OUT, TimeUnit.MILLISECONDS)
                .compose(mRxPermissions.ensure(mPermissionList))
                .subscribe(aBoolean -> initDBData());
    }
}
