/*
 * Shows a flyco BaseAlertDialog with a fixed instruction text and a list of dish categories. The
 * user can toggle dishes in or out of a local selection, and a listener is notified when the
 * submit button is tapped. onCreateView inflates the layout, fills the instruction text and binds
 * the annotated views and click methods. setUiBeforShow, which relies on those bound views, then
 * sizes the window, styles the container and loads the adapter. Data setters return this for
 * chaining and must be called before showing for the category list to appear.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddDishAdapter;
import cn.syviro.eightplates.userapp.model.DishCategoryBean;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ParticipateActivitesDialog extends BaseAlertDialog {
    private List<DishCategoryBean> dishCategoryList = new ArrayList<>();
    /**
     * Dishes the user has toggled on; contains and remove match entries by equals.
     */
    private List<Dish> dishList = new ArrayList<>();
    private int coldDishCount, hotDishCount, customDishCount, tablePeople;
    @BindView(R.id.boarder_container_layout)
    LinearLayout container;
    @BindView(R.id.text_add_dish_tips)
    TextView mAddDishTitle;
    @BindView(R.id.rv_dishes)
    RecyclerView mDishesRv;

    private OnCertainClickListener mOnCertainClickListener;
    private int mBgColor = Color.parseColor("#ffffff");
    /**
     * Entry animation handed to showAnim in setUiBeforShow.
     */
    private BaseAnimatorSet bas_in = new BounceTopEnter();
    private BaseAnimatorSet bas_out = new SlideBottomExit();
    private AddDishAdapter mAdapter = new AddDishAdapter();

    public ParticipateActivitesDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_participate_activites, null);
        setCancelable(true);

        TextView giftCode = inflate.findViewById(R.id.text_add_dish_tips);
        // HTML lets parts of the text be coloured red; each newline is turned into <br> first
        // because fromHtml treats a plain newline as ordinary whitespace.
        giftCode.setText(
                Html.fromHtml("请<font color=\"#FF0000\">24</font>小时内，将需要发礼品码的人员名单，以excel的形式发送到<font color=\"#FF0000\">contact@orders.example邮箱</font>。逾期，未发，24小时后活动将会自\n动取消。".
                        replace("\n", "<br>")));

        // Fills container, mAddDishTitle and mDishesRv from this inflated view and wires the
        // annotated click methods; this has to happen before setUiBeforShow uses those fields.
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The window takes 80% of the screen width and 70% of its height, for example 864 by 1344
        // px on a 1080 by 1920 screen.
        mWidthScale=0.8f;
        mHeightScale=0.7f;

        // Rounds the container's corners with a 5 dp radius over the white mBgColor background.
        float radius = dp2px(5);
        container.setBackground(CornerUtils.cornerDrawable(mBgColor, radius));

        showAnim(bas_in);
        mDishesRv.setLayoutManager(new LinearLayoutManager(mContext));
        mDishesRv.setAdapter(mAdapter);
        // Clearing first keeps the list from doubling if the dialog is shown again with the same
        // adapter.
        mAdapter.clear();
        mAdapter.addAll(dishCategoryList);
        // Toggles a dish: an absent dish is added with its count reset to 1 and a present one is
        // removed, so two taps on the same dish leave the selection as it was.
        mAdapter.setOnButtonClickListener(dish -> {
            if (!dishList.contains(dish)) {
                dish.count = 1;
                dishList.add(dish);
            } else {
                dishList.remove(dish);
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.iv_cancel})
    void onCloseClick() {
        dismiss();
    }

    /**
     * The listener runs before dismiss; with no listener the button only closes the dialog.
     */
    @OnClick(R.id.btn_inquery)
    void onSubmitClick() {
        if (mOnCertainClickListener != null) {
            mOnCertainClickListener.onCertainClick();
        }
        dismiss();
    }

    /**
     * Replaces the default empty list by reference; the adapter copies it in setUiBeforShow, so
     * later changes show only on the next show.
     */
    public ParticipateActivitesDialog setDishCategoryList(List<DishCategoryBean> dishCategoryList) {
        this.dishCategoryList = dishCategoryList;
        return this;
    }

    public ParticipateActivitesDialog coldDishCount(int count) {
        coldDishCount = count;
        return this;
    }

    public ParticipateActivitesDialog hotDishCount(int count) {
        hotDishCount = count;
        return this;
    }

    public ParticipateActivitesDialog customDishCount(int count) {
        customDishCount = count;
        return this;
    }

    public ParticipateActivitesDialog tablePeople(int count) {
        tablePeople = count;
        return this;
    }

    public ParticipateActivitesDialog setOnCertainClickListener(OnCertainClickListener onCertainClickListener) {
        mOnCertainClickListener = onCertainClickListener;
        return this;
    }
    public interface OnCertainClickListener {
        public void onCertainClick();
    }
}
