/*
 * Binds one bill row: the title, the creation time formatted from seconds, a signed amount, a yuan
 * figure shown only for currency 2, and a balance read from a JSON string. Each bind sets the
 * title, time, amount and yuan field again, but if the JSON cannot be parsed, text_money keeps its
 * previous text.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.model.user.walllet.BillBean;

import com.code19.library.DateUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeBillViewHolder extends EfficientViewHolder<BillBean> {

    public ConsumeBillViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, BillBean model) {
        setText(R.id.text_type, model.title);
        // createTime is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic, so
        // 1 becomes 1000. The value is passed to DateUtils as a string.
        setText(R.id.text_channel, DateUtils.formatDateCustom("" + model.createTime * 1000L, "yyyy-MM-dd HH:mm"));
        // A type of 1 gives "+", and any other value gives "-".
        String symbol = model.type == 1 ? "+" : "-";
        // For currency 2 the amount is cut to an int, so 12.7 shows "+12". For any other currency
        // OrderBean.getMoneyNot formats it.
        setText(R.id.text_create_time,model.currency == 2?symbol + (int)model.number:symbol + OrderBean.getMoneyNot(model.number));
        if (model.currency == 2 ){
            double dot = model.number;
            // Shows the number divided by 5, so 50 shows "¥" followed by the formatted 10.0.
            setText(R.id.text_price,"¥"+OrderBean.getMoneyNot(dot/5));
        } else {
            setText(R.id.text_price, "");
        }
        String after_funds= model.after_funds;
        try {
            // after_funds must parse as a JSON object with a string funds_cur. On a JSONException
            // the stack trace is printed and text_money is not set.
            JSONObject  full = new JSONObject(after_funds);
            Object  currency = full.get("funds_cur");
            String all_funds = (String) currency;
            setText(R.id.text_money, all_funds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
