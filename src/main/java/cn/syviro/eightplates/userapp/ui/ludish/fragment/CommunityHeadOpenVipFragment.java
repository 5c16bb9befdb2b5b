/*
 * Shows the community-head layout and routes two taps. The protocol text opens
 * CommunityHeadProtocalActivity, and the open text starts PaymentActivity with fixed arguments.
 * initData is empty, so all setup happens in initView, which registers this fragment as the click
 * listener for both views.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment;

import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.library.ui.BaseLazyFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.ludish.CommunityHeadProtocalActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;

public class CommunityHeadOpenVipFragment extends BaseLazyFragment implements View.OnClickListener {

    public static CommunityHeadOpenVipFragment newInstance() {
        CommunityHeadOpenVipFragment fragment = new CommunityHeadOpenVipFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses an activity layout resource; initView expects it to contain both tv_protocal and
        // tv_open, or findViewById returns null and setOnClickListener fails.
        return R.layout.activity_community_head;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        TextView protocol = view.findViewById(R.id.tv_protocal);
        TextView openVip = view.findViewById(R.id.tv_open);

        protocol.setOnClickListener(this);
        openVip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_protocal) {
            CommunityHeadProtocalActivity.startUI(getContext());
        } else if (id == R.id.tv_open) {
            // Every argument here is a constant, so every tap starts the same payment request
            // regardless of any state in this fragment.
            PaymentActivity.newInstance(getContext(),"9.9",0,"",11,"1");
        }
    }

}
