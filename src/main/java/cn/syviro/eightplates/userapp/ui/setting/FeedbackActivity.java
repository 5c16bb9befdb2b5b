/*
 * Collects free-text feedback and sends it through the presenter. Empty input is rejected with a
 * toast before any request is made. The presenter's callbacks show a success toast and close the
 * screen, or show the error message. onDestroy unsubscribes the presenter.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.mvp.contract.FeedbackContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FeedbackPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;

/**
 * 意见反馈界面
 *
 */

public class FeedbackActivity extends BaseToolbarActivity implements FeedbackContract.View {

    @BindView(R.id.edit_content)
    EditText mContentEdit;

    private FeedbackContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);

        setTitleText(R.string.help_and_feedback);

        mPresenter = new FeedbackPresenter(this);
    }

    @OnClick(R.id.button_submit)
    public void onClick() {
        // Text is taken as is, so spaces-only input counts as non-empty and is sent.
        String content = mContentEdit.getText().toString();

        if (TextUtils.isEmpty(content)) {
            showError(getString(R.string.error_feedback_empty));
            return;
        }

        // The keyboard is closed only once the content passes the empty check.
        SystemUtils.closeSoftInput(this);

        mPresenter.submit(content);
    }


    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showFeedbackSuccess() {
        ToastUtils.showToast(R.string.feedback_success);
        // The screen closes only on success; on error it stays open so the user can resubmit.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work when the screen is destroyed.
        mPresenter.unSubscribe();
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
