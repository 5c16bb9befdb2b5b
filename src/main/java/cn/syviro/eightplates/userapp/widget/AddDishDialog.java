/*
 * Shows a rounded alert that warns the diner their dish count may not suit the party size, and
 * lists dish categories to add from. Callers chain coldDishCount, tablePeople and
 * setDishCategoryList before showing, because setUiBeforShow reads those fields when it builds the
 * warning text and fills the adapter. Tapping a dish's button in the list toggles it in a private
 * selection list. Submit calls the optional OnCertainClickListener and then dismisses, while
 * cancel only dismisses.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.utils.phrase.Phrase;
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

public class AddDishDialog extends BaseAlertDialog {

    public AddDishDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The layout is inflated with no parent, so its root layout params are not applied here.
        // ButterKnife then fills the @BindView fields and wires the two @OnClick methods from this
        // view.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_dish, null);
        setCancelable(true);
        ButterKnife.bind(this, mView);
        return mView;
    }

    /** 数据：菜式分类列表 */
    private List<DishCategoryBean> dishCategoryList = new ArrayList<>();
    /** 选中的菜式列表 */
    private List<Dish> dishList = new ArrayList<>();
    /** 冷菜的数量 */
    private int coldDishCount;
    /** 热菜的数量 */
    private int hotDishCount;
    /** 自定义菜的数量 */
    private int customDishCount;
    /** 就餐人数 */
    private int tablePeople;

    // ---- UI ----
    /** 容器 */
    @BindView(R.id.boarder_container_layout)
    LinearLayout container;
    /** 添加菜式的文字提示 */
    @BindView(R.id.text_add_dish_tips)
    TextView mAddDishTitle;
    /** 菜式分类列表 */
    @BindView(R.id.rv_dishes)
    RecyclerView mDishesRv;

    /** 背景颜色 */
    private int mBgColor = Color.parseColor("#ffffff");
    /** 对话框显示动画 */
    private BaseAnimatorSet bas_in = new BounceTopEnter();
    /** 对话框 退出动画 */
    private BaseAnimatorSet bas_out = new SlideBottomExit();
    /** Adapter */
    private AddDishAdapter mAdapter = new AddDishAdapter();

    @Override
    public void setUiBeforShow() {
        mWidthScale = 0.6f;
        mHeightScale = 0.6f;

        // 5 dp is converted to pixels so the corner radius matches across screen densities, and
        // the white rounded drawable replaces the container's background.
        float radius = dp2px(5);
        container.setBackground(CornerUtils.cornerDrawable(mBgColor, radius));

        showAnim(bas_in);

        // ---- 设置添加菜式的提示文字 ----
        Phrase.from(getContext(), R.string.reserve_add_dish_tips)
                .put("cold_dish", String.valueOf(coldDishCount))
                .put("people", String.valueOf(tablePeople))
                .into(mAddDishTitle);
        /** 第一段高亮的起始位置 */
        int first = 10;
        /** 第一段高亮的结束位置 */
        int firstOneEndIndex = 13;
        /** 第二段高亮的起止位置 */
        int secondOneStartIndex = 23;
        // These defaults fit one-digit counts. In the string built below, index 9 is the opening
        // （, so a count of 5 sits at 10 and "5道菜" spans 10 to 13 exclusive. With 8 people, the
        // digit sits at 23 and "8人" spans 23 to 25.
        int secondOneEndIndex = 25;
        // 根据冷菜数量和人数的位数调整高亮位置
        if (coldDishCount > 9 && tablePeople > 9) {
            firstOneEndIndex = 14;
            secondOneStartIndex = 26;
            secondOneEndIndex = 29;
        } else if (coldDishCount > 9) {
            firstOneEndIndex = 14;
            secondOneStartIndex = 24;
        } else if (tablePeople > 9) {
            // When only the people count has two digits, its span grows by one: with 12 people the
            // digits are at 23 and 24, so "12人" spans 23 to 26.
            secondOneEndIndex = 26;
        }
        // The two leading full-width spaces indent the paragraph and are counted in the highlight
        // indices above, so any change to this wording means recomputing every index.
        String leftStr ="　　您点的菜品数量（"+ String.valueOf(coldDishCount)+"道菜）可能和您就餐人数（"+String.valueOf(tablePeople)+"人）不匹配，您是否需要添加菜品？";
        SpannableString leftSpannableString =new SpannableString(leftStr);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red from spreading to text inserted at either edge of
        // a range.
        leftSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),first,firstOneEndIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),secondOneStartIndex,secondOneEndIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // This spannable text replaces what Phrase just wrote into the same TextView, so the tip
        // on screen is the string built here.
        mAddDishTitle.setText(leftSpannableString);

        // ------ 设置列表 ----
        mDishesRv.setLayoutManager(new LinearLayoutManager(mContext));
        mDishesRv.setAdapter(mAdapter);

        mAdapter.clear();
        mAdapter.addAll(dishCategoryList);
        mAdapter.setOnButtonClickListener(dish -> {
            // Selection is a toggle based on Dish equality. The first tap resets the dish's count
            // to 1 and adds it, and a second tap removes it.
            if (!dishList.contains(dish)) {
                dish.count = 1;
                dishList.add(dish);
            } else {
                dishList.remove(dish);
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick() {
        // The listener is optional. The dialog dismisses whether or not one is set, and only after
        // the listener returns.
        if (mOnCertainClickListener != null) {
            mOnCertainClickListener.onCertainClick();
        }
        dismiss();
    }

    /**
     * Stores the caller's list itself rather than a copy. It is read when the UI is set up, so it
     * has to be set before the dialog is shown.
     */
    public AddDishDialog setDishCategoryList(List<DishCategoryBean> dishCategoryList) {
        this.dishCategoryList = dishCategoryList;
        return this;
    }


    /**
     * This count is shown in the tip, and a value above 9 shifts both highlight ranges.
     */
    public AddDishDialog coldDishCount(int count) {
        coldDishCount = count;
        return this;
    }

    public AddDishDialog hotDishCount(int count) {
        hotDishCount = count;
        return this;
    }

    public AddDishDialog customDishCount(int count) {
        customDishCount = count;
        return this;
    }

    public AddDishDialog tablePeople(int people) {
        tablePeople = people;
        return this;
    }

    private OnCertainClickListener mOnCertainClickListener;

    public AddDishDialog setOnCertainClickListener(OnCertainClickListener listener) {
        mOnCertainClickListener = listener;
        return this;
    }

    public interface OnCertainClickListener {
        void onCertainClick();
    }
}
