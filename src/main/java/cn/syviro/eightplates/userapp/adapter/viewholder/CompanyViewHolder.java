/*
 * Binds a Company into a card sized from the window width, recomputing the card height and the
 * left margin of the info block on every bind. A nested three-column grid lists the company's
 * cooks through CookViewHolder, and tapping any cook opens KitchenStoryActivity. The card also
 * shows the company image, title and subtitle, and a flag whose visibility follows at_company.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.model.feast.Cook;
import cn.syviro.eightplates.userapp.ui.feast.KitchenStoryActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class CompanyViewHolder extends EfficientViewHolder<Company> {
    public CompanyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Company company) {
        //根据屏幕宽度调整item布局
        LinearLayout linearLayout = findViewByIdEfficient(R.id.container_layout);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // The height is 85% of the window width, e.g. a 1080 px window gives a 918 px card.
        params.height = (int) (PixelUtils.getWindowWidth(context) * 0.85);
        linearLayout.setLayoutParams(params);

        LinearLayout infoLayout = findViewByIdEfficient(R.id.ll_info);
        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
        // The info block starts just right of the middle: half the window width plus 7 dp, e.g.
        // 540 px plus the pixel value of 7 dp.
        infoParams.leftMargin = PixelUtils.getWindowWidth(context) / 2 + PixelUtils.dp2px(7f, context);
        infoLayout.setLayoutParams(infoParams);

        //厨子
        RecyclerView recyclerView = findViewByIdEfficient(R.id.recycler_view);
        // A new adapter is built on each bind, so the nested grid always shows the current
        // company's cook list.
        EfficientRecyclerAdapter adapter = new EfficientRecyclerAdapter<Cook>(R.layout.item_cook, CookViewHolder.class, company.cookList);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The intent carries no extras, so every cook tap opens the same screen.
        adapter.setOnItemClickListener((EfficientAdapter.OnItemClickListener<Cook>) (parent, view, item, position) -> {
            Intent intent = new Intent(getContext(), KitchenStoryActivity.class);
            getContext().startActivity(intent);
        });

        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        simpleDraweeView.setImageURI(company.bestPackageUrl + "");

        setText(R.id.tv_name, company.title);
        setText(R.id.tv_company_name, company.subtitle);

        TextView tvCompanyFlag = findViewByIdEfficient(R.id.tv_company_flag);
        // Only "0" hides the flag and only "1" shows it; any other value, including null, leaves
        // the visibility from the previous bind of this reused view.
        if (TextUtils.equals("0", company.at_company)) {
            tvCompanyFlag.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("1", company.at_company)) {
                tvCompanyFlag.setVisibility(View.VISIBLE);
            }
        }

    }
}
