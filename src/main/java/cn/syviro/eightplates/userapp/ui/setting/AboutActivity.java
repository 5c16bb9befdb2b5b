/*
 * Shows the app logo, a version line and a three-row table. The rows are an introduction, a store
 * rating link and help and feedback. onCreate binds the views, sets the title and then builds the
 * table in initView.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.CommonUtil;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import com.code19.library.AppUtils;

/**
 * 关于APP页面
 *
 */
public class AboutActivity extends BaseToolbarActivity {

    @BindView(R.id.iv_logo)
    ImageView mLogo;
    @BindView(R.id.text_version)
    TextView mVersionText;
    @BindView(R.id.table_feedback)
    UIsTableView mFeedbackTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        ButterKnife.bind(this);
        setTitleText(R.string.about_eight_plates);

        initView();
    }

    private void initView() {
        // The version name is looked up for a hard-coded package name, so a version name of 1.2.0
        // gives the fixed app-name prefix followed by "  Version 1.2.0".
        String appVersion = "八个盘子" + "  Version " + AppUtils.getAppVersionName(this, "cn.syviro.eightplates.userapp");
        mVersionText.setText(appVersion);

        // Items are added in this order, which sets the indexes the click listener switches on: 0
        // is the introduction, 1 is rating and 2 is feedback.
        mFeedbackTable.addBasicItem(getString(R.string.app_introduce));
        mFeedbackTable.addBasicItem(getString(R.string.go_to_rate));
        mFeedbackTable.addBasicItem(getString(R.string.help_and_feedback));

        mFeedbackTable.setClickListener(index -> {
            switch (index) {
                case 0:
                    // Tapping the introduction row currently does nothing.
                    break;
                case 1:
                    CommonUtil.toMarketRating(getContext(), "cn.syviro.eightplates.userapp");
                    break;
                case 2:
                    FeedbackActivity.newInstance(getContext());
                    break;
            }
        });
        // Called after all items and the listener are in place.
        mFeedbackTable.commit();
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
