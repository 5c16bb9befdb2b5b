/*
 * Feeds a ViewPager banner of Dish items, inflating a banner_dynamic_item page per position with
 * its picture, 1-based index and name. With two or more items it reports a huge page count and
 * maps positions back into the list by modulo, which gives the effect of endless swiping.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.utils.FrescoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private List<Dish> bannerInfolist;
    private Context mContext;

    public MyPagerAdapter(Context mContext,List<Dish> bannerInfolist){

        this.mContext = mContext;
        this.bannerInfolist=bannerInfolist;

    }



    @Override
    public int getCount() {
        // An empty list gives no pages and one item gives one page with no looping; any larger
        // size gives Integer.MAX_VALUE pages.
        return bannerInfolist.size()<=1?bannerInfolist.size():Integer.MAX_VALUE;

    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the inflated view itself, so an identity
        // check is enough.
        return view==object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=View.inflate(mContext, R.layout.banner_dynamic_item,null);
        ImageView image = view.findViewById(R.id.image);
        SimpleDraweeView simpleDraweeView = view.findViewById(R.id.sdv);
        TextView tv_menu_id=view.findViewById(R.id.tv_menu_id);
        TextView tv_menu_name=view.findViewById(R.id.tv_menu_name);
        if(bannerInfolist!=null){
            // The modulo wraps the large page index: with 3 banners, page 7 shows item 1.
            Dish bannerInfo = bannerInfolist.get(position % bannerInfolist.size());

            // The image URL gets the "!width720" suffix, and the window width is passed along to
            // FrescoUtils.
            FrescoUtils.setControllerListener(simpleDraweeView, bannerInfo.imageUrl+"!width720", PixelUtils.getWindowWidth(mContext));
            String bannerName = bannerInfo.name;
            String bannerDes = bannerInfo.typeNmae;
            // The shown index is 1-based: with 3 banners, page 5 maps to item 2 and shows "3".
            tv_menu_id.setText(String.valueOf(position % bannerInfolist.size()+1));
            tv_menu_name.setText(bannerName+"--"+bannerDes);

        }
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added, so the container does not keep growing as
        // the user swipes.
        container.removeView((View)object);
    }


}
