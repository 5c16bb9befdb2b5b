/*
 * Binds an article row: the title, the image, and an unread marker.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.view.View;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class ShareArticleViewHolder extends EfficientViewHolder<ArticleBean> {

    public ShareArticleViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, ArticleBean model) {
        setText(R.id.text_article_title, model.name);
        ((SimpleDraweeView) findViewByIdEfficient(R.id.sdv_image)).setImageURI(model.imageUrl);
        // A status of 1 shows iv_unread, and any other status removes it with GONE.
        setVisibility(R.id.iv_unread, model.status == 1 ? View.VISIBLE : View.GONE);
    }
}
