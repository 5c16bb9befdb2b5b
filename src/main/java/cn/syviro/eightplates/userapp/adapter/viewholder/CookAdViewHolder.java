/*
 * Binds a Cook into an advertising card showing the avatar, the name, a five-star rating, a joined
 * list of specialties and a story link that opens KitchenStoryActivity.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Cook;
import cn.syviro.eightplates.userapp.ui.feast.KitchenStoryActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.List;

public class CookAdViewHolder extends EfficientViewHolder<Cook> {
    public CookAdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, Cook cook) {
        SimpleDraweeView simpleDraweeView = findViewByIdEfficient(R.id.sdv);
        simpleDraweeView.setImageURI(Uri.parse(cook.avatar + ""));

        setText(R.id.tv_name, cook.name);

        ImageView iv_star_one = findViewByIdEfficient(R.id.iv_star_one);
        ImageView iv_star_two = findViewByIdEfficient(R.id.iv_star_two);
        ImageView iv_star_three = findViewByIdEfficient(R.id.iv_star_three);
        ImageView iv_star_four = findViewByIdEfficient(R.id.iv_star_four);
        ImageView iv_star_five = findViewByIdEfficient(R.id.iv_star_five);
        // All stars are cleared first so a recycled row never keeps stars from a previous cook.
        iv_star_one.setSelected(false);
        iv_star_two.setSelected(false);
        iv_star_three.setSelected(false);
        iv_star_four.setSelected(false);
        iv_star_five.setSelected(false);
        // falls through so that every star up to the rating is selected
        switch (cook.star) {
            case 5:
                iv_star_five.setSelected(true);
            case 4:
                iv_star_four.setSelected(true);
            case 3:
                iv_star_three.setSelected(true);
            case 2:
                iv_star_two.setSelected(true);
            case 1:
                iv_star_one.setSelected(true);
                break;
        }

        // Builds the prefix followed by each specialty and a "、" separator; e.g. items a and b
        // give 擅长：a、b once the trailing separator is removed.
        List<String> goodAtList = cook.goodAt;
        StringBuffer goodAt = new StringBuffer();
        goodAt.append("擅长：");
        for (String good : goodAtList) {
            goodAt.append(good).append("、");
        }
        // Drops the last character: the trailing separator when the list has items, or the colon
        // of the prefix when the list is empty.
        goodAt.deleteCharAt(goodAt.length() - 1);
        setText(R.id.tv_good_at, goodAt.toString());

        // Opens the story screen without passing which cook was tapped.
        findViewByIdEfficient(R.id.tv_story).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), KitchenStoryActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
