/*
 * Binds a dish row that offers replace and remove actions. The row shows its selected state and
 * numbered name. Its two buttons pass the bound dish to static listeners assigned by outside code,
 * and a tap does nothing while the matching listener is unset.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class PackageDishReplaceableViewHolder extends EfficientViewHolder<Dish> {

    public PackageDishReplaceableViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, final Dish object) {
        if (null == object) return;
        RelativeLayout rl_bg = findViewByIdEfficient(R.id.rl);
        rl_bg.setSelected(object.bSelect);
        setText(R.id.tv_position,object.position+"、");
        setText(R.id.tv_name,object.name);
        // Listeners are attached again on every bind, so a recycled row reports the dish it shows
        // now, not one from an earlier bind.
        findViewByIdEfficient(R.id.tv_replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUpdateListener!=null) {
                    mUpdateListener.doUpdate(object);
                }
            }
        });

        findViewByIdEfficient(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener!=null) {
                    mCloseListener.doClose(object);
                }
            }
        });
    }


    /**
     * Static, so one listener serves every instance of this holder and stays in place until it is
     * reassigned; the same holds for mCloseListener.
     */
    public static UpdateListener mUpdateListener;

    public interface UpdateListener {
        public void doUpdate(Dish object);
    }

    public static CloseListener mCloseListener;

    public interface CloseListener {
        public void doClose(Dish object);
    }
}
