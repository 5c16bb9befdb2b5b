/*
 * Binds a favorite inn row from the Company in model.extra. It sizes the container to 70% of the
 * window width, fills a nested three-column grid from the company's cook list, and shows the best
 * package's image and name and the company name. The nested RecyclerView gets a new adapter and
 * layout manager on every bind, so a recycled row always shows the current company's cooks.
 */
package cn.syviro.eightplates.userapp.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.adapter.DividerItem2Decoration;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.CookViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteInn;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class FavoriteInnViewHolder extends EfficientViewHolder<FavoriteInn.InnExtra> {

    public FavoriteInnViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, FavoriteInn.InnExtra model) {

        Company company = model.extra;

        LinearLayout wrapperLayout = findViewByIdEfficient(R.id.container_layout);
        ViewGroup.LayoutParams layoutParams = wrapperLayout.getLayoutParams();
        // The height follows the window width, so a 1080 px wide window gives 756 px. The int cast
        // truncates any fraction.
        layoutParams.height = (int) (PixelUtils.getWindowWidth(context) * 0.7);
        wrapperLayout.setLayoutParams(layoutParams);

        RecyclerView recyclerView = findViewByIdEfficient(R.id.recycler_view);
        // A new adapter on each bind replaces the previous company's list. company.cookList is
        // passed in as the item list.
        recyclerView.setAdapter(new EfficientRecyclerAdapter<>(R.layout.item_cook, CookViewHolder.class, company.cookList));
        // Three columns per row. This layout manager is also replaced on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The drawable is fetched on every bind, but it is only used when the decoration is first
        // added.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_item_praiseheader_h);
        // The decoration is added only on the first bind, so a recycled row keeps a single divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItem2Decoration(getContext(), DividerItemDecoration.HORIZONTAL, drawable));
        }

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        // The image comes from the company's best package URL, and the two text fields below show
        // its name.
        simpleDraweeView.setImageURI(company.bestPackageUrl);
        setText(R.id.tv_name, company.bestPackage);
        setText(R.id.tv_company_name, company.name);
    }
}
