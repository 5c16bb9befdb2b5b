/*
 * Displays a grid of mixed photo items in a RecyclerView; each item is a Drawable, a Uri, or a
 * String path or URL. onBindViewHolder chooses how to load the picture from the item's runtime
 * type and shows the delete icon for string items only while isClose is set. Picture taps go to
 * OnItemClickListener with a flag saying whether the item is a Drawable, and delete taps go to
 * OnItemRemoveListener. The item list is the caller's object; removeItem and setClose redraw the
 * grid after changing state.
 */
package cn.syviro.eightplates.userapp.adapter;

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

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.ItemViewHolder> {
    private List<Object> mItems;
    private OnItemClickListener onItemClickListener;
    private OnItemRemoveListener onItemRemoveListener;
    private boolean isClose;
    /**
     * Taken from the first inflated row and reused for image compression, so it is set only after
     * onCreateViewHolder has run.
     */
    private Context mContext;

    public PhotoGridAdapter(List<Object> items) {
        mItems = items;
    }

    @Override
    public PhotoGridAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pics_group, parent, false);
        mContext = view.getContext();
        return new ItemViewHolder(view);
    }

    public void setClose(boolean close) {
        isClose = close;
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element, so with duplicates only one goes. An item not in the list
     * changes nothing but still triggers a redraw.
     */
    public void removeItem(Object item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public static interface OnItemClickListener {
        /**
         * isGrid is true when the tapped item is a Drawable and false for any other item type.
         */
        void OnClick(boolean isGrid, int position);
    }

    public static interface OnItemRemoveListener {
        void onRemove(Object path, int position);
    }

    @Override
    public void onBindViewHolder(PhotoGridAdapter.ItemViewHolder holder, final int position) {
        final Object item = mItems.get(position);
        // The item is stored in the tag so the asynchronous compression result can later check
        // whether this holder still shows the same item.
        holder.itemView.setTag(item);
        Uri uri;
        // The checkbox in the shared cell layout is always hidden in this grid.
        holder.mCheckBox.setVisibility(View.GONE);
        L.v("OBJ====>" + item.toString());
        if ((item) instanceof Drawable) {
            holder.mPicture.setImageDrawable(((Drawable) item));
            // Drawable items never show the delete icon; Uri items leave the icon as the recycled
            // view last set it.
            holder.mDelete.setVisibility(View.GONE);
        } else if (item instanceof Uri) {
            holder.mPicture.setImageURI(((Uri) item));
        } else if (item instanceof String) {

            // Local file: show a small preview first, then the compressed file
            if (!item.toString().startsWith("http")) {
                // A string not starting with http is treated as a local file path. It is first
                // decoded at about 50 by 50 pixels for a quick preview, and the old controller is
                // passed in so the drawee can reuse it.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(item.toString()))
                        .setResizeOptions(new ResizeOptions(50, 50))
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.mPicture.getController())
                        .setImageRequest(request)
                        .build();
                holder.mPicture.setController(controller);
                // ImageUtils compresses the file, and the result replaces the preview only if the
                // holder's tag is still this exact item, compared by reference. A row recycled to
                // another photo therefore ignores late results.
                ImageUtils.compress(mContext, new File(item.toString()))
                        .subscribe(file -> {
                            if (holder.itemView.getTag() == item) {
                                holder.mPicture.setImageURI(Uri.fromFile(file));
                            }
                        });

            } else {
                // Strings starting with http, https included, are loaded straight from the parsed
                // URL.
                uri = Uri.parse(item + "");
                holder.mPicture.setImageURI(uri);
            }
            // For string items, the delete icon follows isClose.
            holder.mDelete.setVisibility(isClose ? View.VISIBLE : View.GONE);
        }
        // Both listeners capture the item and the bind-time position. The remove listener is
        // optional, but the picture listener is called without a null check, so
        // setOnItemClickListener must be called before the grid is tapped.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemRemoveListener != null) {
                    onItemRemoveListener.onRemove(item, position);
                }
            }
        });
        holder.mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof Drawable) {
                    onItemClickListener.OnClick(true, position);
                } else {
                    onItemClickListener.OnClick(false, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_picture)
        public SimpleDraweeView mPicture;
        @BindView(R.id.check_default)
        public AppCompatCheckBox mCheckBox;
        @BindView(R.id.iv_delete)
        public ImageView mDelete;

        /**
         * ButterKnife.bind fills the three annotated fields from the cell layout.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }
}
