/*
 * Sends one profile field change to the server and, on success, posts it as a ProfileEvent on the
 * default RxBus. getParams turns the display key and value into a JSON body with at most one
 * field. modifyProfile shows loading when subscribed and hides it on success, on a rejected code
 * and on error. Subscriptions go into a composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.event.ProfileEvent;
import cn.syviro.eightplates.userapp.mvp.contract.EditProfileContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EditProfilePresenter implements EditProfileContract.Presenter {
    private EditProfileContract.View mEditView;
    private CompositeSubscription mCompositeSubscription;

    public EditProfilePresenter(EditProfileContract.View editView) {
        mEditView = editView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void modifyProfile(String key, String value) {
        Subscription subscription = RetrofitServices.getUserAppRepository().modifyProfile(getParams(key, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mEditView.showLoading();
                })
                .subscribe((resp) -> {
                    mEditView.hideLoading();
                    // Only "S000" posts the event and reports success. Any other code shows
                    // resp.msg.
                    if (resp.respcode.equals("S000")) {
                        // The event carries the key and value as passed in, not the JSON field
                        // name, so subscribers see the display key.
                        RxBus.getDefault().post(new ProfileEvent(key, value));
                        mEditView.showEditSuccess();
                    } else {
                        mEditView.showError(resp.msg);
                    }
                }, (e) -> {
                    mEditView.hideLoading();
                    e.printStackTrace();
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Maps a display key to its JSON field, and an unmatched key yields "{}". key must be
     * non-null, and value must be non-null for the sex key.
     */
    private String getParams(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (key.equals("个人头像")) {
                jsonObject.put("avatar", value);
            } else if (key.equals("会员名称")) {
                jsonObject.put("nickname", value);
            } else if (key.equals("性别")) {
                // "男" is sent as 1, and any other value as 2.
                jsonObject.put("sex", value.equals("男")?1:2);
            } else if (key.equals("身份")) {
                jsonObject.put("identity", value);
            }

        } catch (JSONException e) {
            // A put failure is only logged. Whatever fields were already added are still returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public void start() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}
