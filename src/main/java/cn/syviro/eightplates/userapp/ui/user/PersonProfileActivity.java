/*
 * Shows the logged-in user's profile as a table of rows and routes each row to its own editor.
 * onCreate loads the user from LoginManager, builds the rows from a string array, and fills their
 * subtitles by index. Nickname, sex and identity edits come back as ProfileEvents on RxBus. Each
 * event is matched to a row by title, and the row, mUser and the stored login user are all
 * updated. The avatar goes through a photo popup, then AddPhotoActivity's result, then an upload,
 * then presenter.modifyProfile, whose success callback showEditSuccess saves the user and
 * refreshes row 0. onDestroy releases the bus subscriptions and the presenter.
 */
package cn.syviro.eightplates.userapp.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.ProfileEvent;
import cn.syviro.eightplates.userapp.model.rx.RxUploadImage;
import cn.syviro.eightplates.userapp.model.user.info.Option;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.mvp.contract.EditProfileContract;
import cn.syviro.eightplates.userapp.mvp.presenter.EditProfilePresenter;
import cn.syviro.eightplates.userapp.ui.comm.AddPhotoActivity;
import cn.syviro.eightplates.userapp.ui.comm.EditProfileActivity;
import cn.syviro.eightplates.userapp.ui.comm.ListOptionActivity;
import cn.syviro.eightplates.userapp.ui.vip.PersonalDataActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.custompopwin.SelectPhotoPopwin;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PersonProfileActivity extends BaseToolbarActivity implements EditProfileContract.View{


    /**
     * A new popup is created on every avatar tap; it is kept in a field so the popup's own click
     * lambda can dismiss it.
     */
    private SelectPhotoPopwin selectPhotoPopwin;
    @BindView(R.id.ui_table_view)
    UIsTableView mUiTableView;

    /**
     * Working copy of the logged-in user; edits write into it and are then saved through
     * LoginManager.
     */
    private UserBean mUser;
    private EditProfileContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_profile);
        // Binding must happen before initViewAndListener, which uses mUiTableView immediately.
        ButterKnife.bind(this);
        setTitleText(R.string.person_profile);

        initViewAndListener();
        // onDestroy calls mPresenter.unSubscribe, so the presenter must exist by then.
        mPresenter = new EditProfilePresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription is registered under this activity, so onDestroy's unSubscribe(this)
        // removes it.
        subscribeProfileEvent();
    }

    private void initViewAndListener() {
        mUser = LoginManager.getUser();

        String[] proTabs = getResources().getStringArray(R.array.profileTabs);
        // Adds one row for each string in profileTabs; the click branches below assume the array's
        // order.
        for (String title : proTabs) {
            mUiTableView.addBasicItem(title);
        }
        // Position 0 opens the photo popup, 1 and 3 open the text editor with the row's title and
        // current subtitle, 2 opens the sex option list, and 4 opens PersonalDataActivity; any
        // other position does nothing.
        mUiTableView.setClickListener(position->{
            String title = mUiTableView.getTitle(position);
            String subObj = mUiTableView.getSubTitle(position);
            if (position == 0){
                showSelectPhoto();
            }else if (position == 1){
                EditProfileActivity.newInstance(getContext(), title, subObj);
            }else if (position == 2){
                String[] optionArray = getResources().getStringArray(R.array.sexArray);
                // Passes the current sex subtitle along with the sex choices to build the option
                // list.
                ArrayList<Option> options = Option.getSexOptions(optionArray, mUiTableView.getSubTitle(2));
                ListOptionActivity.newInstance(getContext(), title, options);
            }else if (position == 3){
                EditProfileActivity.newInstance(getContext(), title, subObj);
            }else if (position == 4){
                PersonalDataActivity.startActivity(getContext());
            }
        });
        mUiTableView.commit();

        // TextUtils.isEmpty treats both null and "" as empty, so either case replaces the avatar
        // before it is shown.
        if (TextUtils.isEmpty(mUser.avatar)) {
            mUser.avatar = "http:";
        }
        // Subtitle indices 0 to 3 match the avatar, nickname, sex and identity branches in the
        // click listener.
        mUiTableView.setItemSubTitle(0, mUser.avatar);
        mUiTableView.setItemSubTitle(1, mUser.nickname);
        mUiTableView.setItemSubTitle(2, mUser.sex);
        mUiTableView.setItemSubTitle(3, mUser.identity);
    }

    private void showSelectPhoto() {
        selectPhotoPopwin = new SelectPhotoPopwin(this, view -> {
            selectPhotoPopwin.dismiss();
            // The popup's buttons are told apart by tag: "take_photo" opens the camera mode, and
            // any other tag opens the gallery mode.
            if (view.getTag().equals("take_photo")) {
                AddPhotoActivity.newInstance(this, SelectPhotoPopwin.AddType.AVATAR_CAMARE);
            } else {
                AddPhotoActivity.newInstance(this, SelectPhotoPopwin.AddType.AVATAR_GALLERY);
            }
        });
        selectPhotoPopwin.showAtLocation(mToolbar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void subscribeProfileEvent() {
        // Events are matched by comparing event.objType with row titles, so an editor must send
        // back the exact title it was given. Events are observed on the main thread because the
        // handler updates the table.
        Subscription subscription = RxBus.getDefault().toObserverable(ProfileEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event->{
            if (mUiTableView.getTitle(1).equals(event.objType)){
                mUiTableView.setItemSubTitle(1,event.objContent);
                mUser.nickname = event.objContent;
            }else if (mUiTableView.getTitle(2).equals(event.objType)){
                mUiTableView.setItemSubTitle(2,event.objContent);
                mUser.sex = event.objContent;
            }else if (mUiTableView.getTitle(3).equals(event.objType)){
                mUiTableView.setItemSubTitle(3,event.objContent);
                mUser.identity = event.objContent;
            }
            // Saves the user after every event, including one whose type matched no row.
            LoginManager.setLoginUser(mUser);
        });
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showEditSuccess() {
        // Called by the presenter after modifyProfile succeeds. mUser.avatar was already set in
        // onActivityResult, so here it is only saved and shown.
        ToastUtils.showToast("头像上传成功");
        LoginManager.updateUser(mUser);
        mUiTableView.setItemSubTitle(0, mUser.avatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked and requestCode is ignored; a result without data is
        // dropped.
        if (resultCode == AddPhotoActivity.RESULT_PHOTO) {
            if (data == null){
                return;
            }
            // The extra key "avatar_path" must match the key the photo screen puts on its result.
            String path = data.getStringExtra("avatar_path");
            // Waits 150 ms, then uploads the file at path. The returned map's "url" is appended to
            // a fixed image host prefix to form the new avatar, which is sent to the presenter
            // under row 0's title. A null map changes nothing, and errors are only printed.
            Observable.timer(150, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(o->RxUploadImage.uploadImage(getContext(), new File(path)))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        if (map != null) {
                            mUser.avatar = "http://images.demo.example/" + map.get("url");
                            mPresenter.modifyProfile(mUiTableView.getTitle(0), mUser.avatar);
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every bus subscription registered for this activity, then lets the presenter
        // release its own.
        RxBus.getDefault().unSubscribe(this);
        mPresenter.unSubscribe();
    }

    /**
     * Starts the screen from any Context with no extras; the user data is read from LoginManager
     * instead.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PersonProfileActivity.class);
        context.startActivity(intent);
    }
}
