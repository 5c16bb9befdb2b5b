/*
 * Shows mall orders through the EfficientAdapter library, binding each MOrderBean to an
 * item_mall_order row via MOrderViewHolder. A row shows creation time, order number, price in 粮票
 * and goods count, and builds its own nested list of the order's sonList goods. Taps on goods and
 * on the two action buttons go to three optional listeners held by the adapter; each is checked
 * for null at click time, so an unset one ignores the tap.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.GoodsBean;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.viewholder.OrderGoodsViewHolder;

import com.code19.library.DateUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class MallOrderAdapter extends EfficientRecyclerAdapter<MOrderBean> {

    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;
    private OnGoodsItemClickListener onGoodsItemClickListener;

    public MallOrderAdapter() {
        super();
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends MOrderBean>> getViewHolderClass(int viewType) {
        return MOrderViewHolder.class;
    }

    public interface OnGoodsItemClickListener {
        void onGoodItemClick(MOrderBean mOrderBean, int position);
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick(MOrderBean mOrderBean);
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick(MOrderBean mOrderBean);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public EfficientAdapter.OnItemClickListener<MOrderBean> getOnItemClickListener() {
        return super.getOnItemClickListener();
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_mall_order;
    }

    public class MOrderViewHolder extends EfficientViewHolder<MOrderBean> {
        public MOrderViewHolder(View view) {
            super(view);
        }

        @Override
        protected void updateView(Context context, MOrderBean data) {

            // createTime is in seconds; times 1000 gives milliseconds, which are passed to the
            // formatter as a string.
            setText(R.id.text_create_time, DateUtils.formatDateCustom(data.createTime * 1000L + "", "yyyy-MM-dd HH:mm"));

            setText(R.id.text_order_number, String.valueOf(data.orderNo));

            // The int cast drops any fraction, so a price of 12.9 shows as "12粮票".
            setText(R.id.text_order_price, (int) data.price + "粮票");

            setText(R.id.text_goods_count, "共" + data.num + "件商品");


            RecyclerView rvGoods = findViewByIdEfficient(R.id.rv_goods);
            // A new layout manager and inner adapter are made on every bind so the nested list
            // always shows the current order's sonList.
            rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
            EfficientRecyclerAdapter<GoodsBean> adapterGoods = new EfficientRecyclerAdapter<GoodsBean>(R.layout.item_order_goods, OrderGoodsViewHolder.class, data.sonList);
            rvGoods.setAdapter(adapterGoods);
            adapterGoods.setOnItemClickListener((efficientAdapter, view, item, position1) -> {
                if (onGoodsItemClickListener != null) {
                    // Reports the parent order and the outer row position; the tapped goods item
                    // and its position1 are not passed on.
                    onGoodsItemClickListener.onGoodItemClick(data,getLastBindPosition());
                }
            });


            Button buttonLeft = findViewByIdEfficient(R.id.button_left);
            Button buttonRight = findViewByIdEfficient(R.id.button_right);

            // Each button is hidden when its text is null or empty, so an order with no action
            // shows no buttons.
            setVisibility(R.id.button_left, TextUtils.isEmpty(data.getLeftButtonText()) ? View.GONE : View.VISIBLE);
            setVisibility(R.id.button_right, TextUtils.isEmpty(data.getRightButtonText()) ? View.GONE : View.VISIBLE);

            setText(R.id.button_left, data.getLeftButtonText());
            setText(R.id.button_right, data.getRightButtonText());

            // Listeners are replaced on every bind so they capture the bean now shown, not one
            // from a recycled row.
            buttonLeft.setOnClickListener(v -> {
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onLeftButtonClick(data);
                }
            });

            buttonRight.setOnClickListener(v -> {
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightButtonClick(data);
                }
            });
        }
    }
}
