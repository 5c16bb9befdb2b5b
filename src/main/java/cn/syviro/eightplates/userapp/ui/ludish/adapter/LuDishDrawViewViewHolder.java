package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class LuDishDrawViewViewHolder extends EfficientViewHolder<Integer> {
    public LuDishDrawViewViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Integer object) {
        SimpleDraweeView sdv = findViewByIdEfficient(R.id.sdv);
        // In Fresco's res scheme the resource id is the path, so the integer loads a local image
        // with no network request.
        sdv.setImageURI(Uri.parse("res://cn.syviro.eightplates.userapp/" + object));
    }
}
