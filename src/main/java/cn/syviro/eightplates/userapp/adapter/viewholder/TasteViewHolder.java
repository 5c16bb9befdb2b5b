/*
 * Binds a StringBean to a list cell that shows an icon and a label for one of six taste options.
 * updateView first looks up the ImageView into a field. It then picks the selected or the plain
 * drawable set according to isSelect, and order (1 to 6) chooses the icon within that set. The two
 * private helpers draw into that field, so they must run after it is assigned. The label text
 * comes from the bean's value.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.StringBean;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class TasteViewHolder extends EfficientViewHolder<StringBean> {

    /**
     * Assigned on every updateView call; setSelectImage and setImage draw into it and would hit
     * null if called before the first bind.
     */
    private ImageView imageView;

    public TasteViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, StringBean stringBean) {
        RelativeLayout rl = findViewByIdEfficient(R.id.rl);
        imageView = findViewByIdEfficient(R.id.iv_taste);
        // Only the value 1 counts as selected; 0 or any other value falls through to the plain
        // icons. Example: isSelect 1 with order 3 shows pregnant_select, while isSelect 0 with
        // order 3 shows pregnant.
        if (stringBean.isSelect == 1){
            // An order outside 1 to 6 matches no case, so the ImageView keeps whatever drawable it
            // had from an earlier bind of this holder.
            switch (stringBean.order) {
                case 1 :   //儿童
                    setSelectImage(1);
                    break;
                case 2 :
                    setSelectImage(2);
                    break;
                case 3 :
                    setSelectImage(3);
                    break;
                case 4 :
                    setSelectImage(4);
                    break;
                case 5 :
                    setSelectImage(5);
                    break;
                case 6 : //清真
                    setSelectImage(6);
                    break;
            }
        } else {
            switch (stringBean.order) {
                case 1 :   //儿童
                    setImage(1);
                    break;
                case 2 :  //热辣
                    setImage(2);
                    break;
                case 3 : //孕妇
                    setImage(3);
                    break;
                case 4 : //老人
                    setImage(4);
                    break;
                case 5 : //海鲜
                    setImage(5);
                    break;
                case 6 : //清真
                    setImage(6);
                    break;
            }
        }
        // The label is set for every bean, whatever its order or selection state.
        setText(R.id.tv_taste, stringBean.value);
    }

    /**
     * Maps a count from 1 to 6 onto the selected icon set, loading the drawable from the context's
     * resources on each call; any other count changes nothing.
     */
    private void setSelectImage(int count){
        switch (count) {
            case 1 :   //儿童
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.child_select));
                break;
            case 2 :  //热辣
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.hot_select));
                break;
            case 3 : //孕妇
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.pregnant_select));
                break;
            case 4 : //老人
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.older_select));
                break;
            case 5 : //海鲜
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.seafood_select));
                break;
            case 6 : //清真
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.musilin_select));
                break;
        }
    }

    /**
     * Maps a count from 1 to 6 onto the unselected icon set in the same way as setSelectImage; any
     * other count changes nothing.
     */
    private void setImage(int count){
        switch (count) {
            case 1 :   //儿童
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.child));
                break;
            case 2 :  //热辣
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.hot));
                break;
            case 3 : //孕妇
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.pregnant));
                break;
            case 4 : //老人
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.order));
                break;
            case 5 : //海鲜
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.seafood));
                break;
            case 6 : //清真
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.musilin));
                break;
        }
    }
}
