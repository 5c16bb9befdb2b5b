/*
 * Lets the user edit one profile value as free text. The caller passes a field label and its
 * current value. The text is saved through EditProfilePresenter when the toolbar's right button is
 * pressed, and the screen closes once the presenter calls showEditSuccess.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.mvp.contract.EditProfileContract;
import cn.syviro.eightplates.userapp.mvp.presenter.EditProfilePresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;

public class EditProfileActivity extends BaseToolbarActivity implements EditProfileContract.View{
    @BindView(R.id.edit_profile)
    EditText mProfileEdit;

    public String mObjType;

    public String mObjContent;

    private EditProfileContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        mPresenter = new EditProfilePresenter(this);

        // Extras are read without a null check, so the screen must be started with both keys, as
        // newInstance does. objType serves as the label in the title, the hint and the error text.
        Bundle bundle = getIntent().getExtras();
        mObjType = bundle.getString("objType");
        mObjContent = bundle.getString("objContent");
        setTitleText("修改" + mObjType);
        setRightText(R.string.save);
        mProfileEdit.setHint(mObjType);
        if(!TextUtils.isEmpty(mObjContent)) {
            mProfileEdit.setText(mObjContent);
            // Puts the cursor after the prefilled text.
            mProfileEdit.setSelection(mProfileEdit.getText().length());
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        mObjContent = mProfileEdit.getText().toString();
        // Empty input is rejected with a toast and nothing is sent. Whitespace-only input still
        // passes, because TextUtils.isEmpty checks only null and length.
        if(TextUtils.isEmpty(mObjContent)) {
            showError(mObjType+ "不能为空");
        } else {
            SystemUtils.closeSoftInput(this);
            mPresenter.modifyProfile(mObjType, mObjContent);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showEditSuccess() {
        finish();
    }

    @Override
    public void finish() {
        // Hides the keyboard on every way out, including after a successful save.
        SystemUtils.closeSoftInput(this);
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter unsubscribe once the screen is destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Starts the screen with the two extras onCreate reads.
     */
    public static void newInstance(Context context, String objType, String objContent) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("objType", objType);
        bundle.putString("objContent", objContent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
