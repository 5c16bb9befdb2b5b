/*
 * A LowerLevelFragment for one junior level that draws its rows with JuniorViewHolder. It turns
 * off the list's own nested scrolling so the enclosing scroll view does the scrolling.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.os.Bundle;
import android.view.View;

import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevelBean;
import cn.syviro.eightplates.userapp.ui.user.partner.viewholder.JuniorViewHolder;
import cn.syviro.eightplates.userapp.ui.user.promotion.LowerLevelFragment;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

/**
 * One level (1 or 2) of a partner's juniors: LowerLevelFragment's list, whose avatar tap opens the
 * remark page (JuniorViewHolder). It sits in a pager inside a scroll view, so the list does not
 * scroll on its own.
 */
public class JuniorFragment extends LowerLevelFragment {

    public static JuniorFragment newInstance(int level) {
        JuniorFragment fragment = new JuniorFragment();
        Bundle args = new Bundle();
        // The level travels in the arguments under the key "level", so it survives the fragment
        // being recreated.
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class<? extends EfficientViewHolder<LowerLevelBean>> viewHolderClass() {
        return JuniorViewHolder.class;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Runs after super.initView, which has to have set mRecyclerView by this point.
        mRecyclerView.setNestedScrollingEnabled(false);
    }
}
