/*
 * Screen with two clickable views. One opens CommunityHeadProtocalActivity and the other opens
 * PaymentActivity with fixed arguments. Clicks reach OnClick through the listeners attached by
 * ButterKnife.bind.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;

public class CommunityHeadOpenVipActivity extends BaseToolbarActivity {

    public static void startUI(Context activity){
        Intent intent = new Intent(activity,CommunityHeadOpenVipActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_head);
        ButterKnife.bind(this);
        setTitleText("社区团长");

    }

    /**
     * One method serves both views, so it tells them apart by view id.
     */
    @OnClick({R.id.tv_protocal,R.id.tv_pay})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_protocal) {
            CommunityHeadProtocalActivity.startUI(this);
        }else if (view.getId() == R.id.tv_pay) {

            // Every argument is a constant, so each payment started from here receives the same
            // values.
            PaymentActivity.newInstance(this, "9.9", 0, "", 11,"");
        }
    }
}
