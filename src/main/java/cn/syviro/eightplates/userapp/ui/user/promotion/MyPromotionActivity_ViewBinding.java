/*
 * Connects the promotion screen to its layout. Each view field is looked up by id in the
 * activity's view tree, and three clickable views get listeners that call the activity's click
 * methods. The status bar color is read from resources. unbind reverses this by clearing the
 * fields, detaching the listeners and dropping the stored views, and it may run only once.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class MyPromotionActivity_ViewBinding implements Unbinder {
    private MyPromotionActivity target;

    /**
     * Held so unbind can detach the withdraw listener; the two fields below do the same for the
     * transfer and detail views.
     */
    private View view2131296716;

    private View view2131296756;

    private View view2131296370;

    public MyPromotionActivity_ViewBinding(MyPromotionActivity target) {
        // Looks up ids from the decor view, which covers all content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MyPromotionActivity_ViewBinding(final MyPromotionActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type stops binding with an exception that names the
        // quoted field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEarningText = Utils.findRequiredViewAsType(source, R.id.text_total_earning, "field 'mEarningText'", TextView.class);
        target.mUiTableView = Utils.findRequiredViewAsType(source, R.id.ui_table_view, "field 'mUiTableView'", UIsTableView.class);
        target.mUnreadArticleText = Utils.findRequiredViewAsType(source, R.id.text_unread_count, "field 'mUnreadArticleText'", TextView.class);
        target.mTotalArticleCount = Utils.findRequiredViewAsType(source, R.id.text_total_count, "field 'mTotalArticleCount'", TextView.class);
        target.mArticleRv = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mArticleRv'", RecyclerView.class);
        target.mTodayFollowText = Utils.findRequiredViewAsType(source, R.id.text_today_follow, "field 'mTodayFollowText'", TextView.class);
        target.mTotalFollowText = Utils.findRequiredViewAsType(source, R.id.text_total_follow, "field 'mTotalFollowText'", TextView.class);
        target.mTodayRegisterText = Utils.findRequiredViewAsType(source, R.id.text_today_register, "field 'mTodayRegisterText'", TextView.class);
        target.mTotalRegisterText = Utils.findRequiredViewAsType(source, R.id.text_total_register, "field 'mTotalRegisterText'", TextView.class);
        // The quoted text names the click method, so a missing clickable view is reported against
        // it.
        view = Utils.findRequiredView(source, R.id.layout_apply_withdraw, "method 'onWithdrawClick'");
        view2131296716 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not open two screens or two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_transfer_wallet, "method 'onTransferClick'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransferClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_detail, "method 'onCheckDetailClick'");
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckDetailClick();
            }
        });

        // Fills the @BindColor field by resolving the color through the source view's context,
        // with no view lookup.
        target.mStatusBarColor = ContextCompat.getColor(source.getContext(), R.color.color_yellow);
    }

    @Override
    public void unbind() {
        MyPromotionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second call hits the check above and throws.
        this.target = null;

        target.mToolbar = null;
        target.mEarningText = null;
        target.mUiTableView = null;
        target.mUnreadArticleText = null;
        target.mTotalArticleCount = null;
        target.mArticleRv = null;
        target.mTodayFollowText = null;
        target.mTotalFollowText = null;
        target.mTodayRegisterText = null;
        target.mTotalRegisterText = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
    }
}
