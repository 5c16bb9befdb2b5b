/*
 * Shows the success screen after a membership is opened, with a button leading to MainActivity,
 * and on creation refreshes the stored user profile from the server. The request runs on an IO
 * thread and delivers on the main thread. A successful response replaces the locally saved user
 * and posts a LoginEvent through RxBus.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.LoginEvent;
import cn.syviro.eightplates.userapp.model.user.info.User;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VipPaySuccessActivity extends BaseToolbarActivity {

    /**
     * Tracks the profile request so onDestroy can drop it.
     */
    private CompositeSubscription mCompositeSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payvipsuccess);
        ButterKnife.bind(this);
        setTitleText("开通成功");

        mCompositeSubscription = new CompositeSubscription();

        findViewById(R.id.tv_opnevip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.newInstance(VipPaySuccessActivity.this, 4);
            }
        });

        getInfo();
    }

    private void getInfo() {
        // Uses the saved login token; errors are only printed, leaving the stored user as it was.
        Subscription subscription = RetrofitServices
                .getUserAppRepository()
                .profile(LoginManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> loginSuccess(user), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    private void loginSuccess(User user) {
        // Only a respcode of S000 counts as success; any other code changes nothing.
        if (user.respcode.equals("S000")) {
            LoginManager.setLoginUser(user.data);
            RxBus.getDefault().post(new LoginEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a pending request, so loginSuccess cannot run after the activity
        // is destroyed.
        mCompositeSubscription.clear();
    }
}
