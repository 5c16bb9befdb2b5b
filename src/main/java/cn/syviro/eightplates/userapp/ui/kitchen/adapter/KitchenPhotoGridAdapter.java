/*
 * Shows a grid of photo items that may be Drawable, Uri or String objects, and picks how to load
 * each one by its runtime type. A local String path first gets a 50 by 50 Fresco preview. A
 * compressed file from ImageUtils.compress then replaces it, but only if the row still shows the
 * same item. setClose toggles the delete icon on String rows and removeItem drops an item, and
 * both rebind every row. Clicks on the picture and on the delete icon go out through the two
 * listener interfaces, together with the bound position.
 */
package cn.syviro.eightplates.userapp.ui.kitchen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.utils.ImageUtils;
import cn.syviro.eightplates.userapp.R;

import com.code19.library.L;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

public class KitchenPhotoGridAdapter extends RecyclerView.Adapter<KitchenPhotoGridAdapter.ItemViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnItemRemoveListener onItemRemoveListener;
    /**
     * Held by reference, so removeItem also removes from the caller's list. Entries may be
     * Drawable, Uri or String.
     */
    private List<Object> mItems;
    /**
     * When true, String rows show the delete icon.
     */
    private boolean isClose;
    private Context mContext;

    public KitchenPhotoGridAdapter(List<Object> items){
        mItems=items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View inflate=LayoutInflater.from(parent.getContext())
        .inflate(R.layout.kitchen_item_pics_group, parent, false);
        // Taken from the most recently inflated row and used as the context for
        // ImageUtils.compress.
        mContext = inflate.getContext();
        return new ItemViewHolder(inflate);
    }
    public void setClose(boolean flag){
        isClose = flag;
        notifyDataSetChanged();
    }
    public void removeItem(Object item){
        mItems.remove(item);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position){
        final Object o = mItems.get(position);
        // The tag records which item this holder shows. The compress callback compares it by
        // reference, so a result that arrives after the holder is rebound is dropped.
        holder.mPicture.setTag(o);
        holder.mCheckBox.setVisibility(View.GONE);
        L.v("OBJ====>"+o.toString());
        if(o instanceof Drawable){
            holder.mPicture.setImageDrawable((Drawable) o);
            // Drawable items never show the delete icon, whatever isClose is.
            holder.mDelete.setVisibility(View.GONE);
        }else if(o instanceof Uri){
            holder.mPicture.setImageURI((Uri)o);
        }else if(o instanceof String){
            // A String that does not start with http is loaded as a local path, so it gets a small
            // preview and then a compressed copy. Other strings load directly as a URI.
            if(!o.toString().startsWith("http")){
                ImageRequest request= ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(o.toString()))
                        .setResizeOptions(new ResizeOptions(50,50))
                        .build();
                AbstractDraweeController controller=Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.mPicture.getController())
                        .setImageRequest(request)
                        .build();
                holder.mPicture.setController(controller);
                ImageUtils.compress(mContext, new File(""+o))
                        .subscribe(file -> {
                            // Update only if the holder was not rebound to another item while
                            // compression ran.
                            if (holder.mPicture.getTag() == o) {
                                holder.mPicture.setImageURI(Uri.fromFile(file));
                            }
                        });
            }else {
                Uri uri = Uri.parse("" + o);
                holder.mPicture.setImageURI(uri);

            }
            holder.mDelete.setVisibility(isClose ? View.VISIBLE : View.GONE);
        }

        // The position captured at bind time is what the listener receives.
        holder.mDelete.setOnClickListener(view -> {
            if(null!=onItemRemoveListener)
                onItemRemoveListener.onRemove(o, position);
        });
        holder.mPicture.setOnClickListener(view -> {
            // isPicture is true only for Drawable items.
            if (o instanceof Drawable){
                onItemClickListener.OnClick(true,position);
            }else {
                onItemClickListener.OnClick(false,position);
            }

        });
    }
    @Override
    public int getItemCount(){
        return mItems.size();
    }
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.sdv_picture)
        public SimpleDraweeView mPicture;
        @BindView(R.id.check_default)
        public AppCompatCheckBox mCheckBox;
        @BindView(R.id.iv_delete)
        public ImageView mDelete;
        public ItemViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the tapped item and its bound position. The adapter does not remove anything itself
     * on this click.
     */
    public interface OnItemRemoveListener{
        void onRemove(Object object, int position);
    }

    public interface OnItemClickListener{
        void OnClick(boolean isPicture,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener){
        onItemRemoveListener=listener;
    }
}
