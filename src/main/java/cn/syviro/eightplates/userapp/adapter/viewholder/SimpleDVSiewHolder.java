/*
 * Binds a row whose model is just an image URL string, parsing it with Uri.parse and loading it
 * into the sdv view.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class SimpleDVSiewHolder extends EfficientViewHolder<String> {

    public SimpleDVSiewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, final String object) {
        ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv)).setImageURI(Uri.parse(object));
    }

}
