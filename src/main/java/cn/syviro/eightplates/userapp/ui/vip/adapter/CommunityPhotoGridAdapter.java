/*
 * Displays a grid of photo items held in a caller-supplied list of mixed types: Drawable, Uri and
 * String entries are each rendered differently, and strings are split into remote addresses and
 * local files. The list reference is kept, not copied, so removeItem and outside changes act on
 * the same data, and each change redraws the whole grid. setClose toggles delete buttons on string
 * items, and taps are forwarded to the two listeners with the bound position.
 */
package cn.syviro.eightplates.userapp.ui.vip.adapter;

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

public class CommunityPhotoGridAdapter
    extends RecyclerView.Adapter<CommunityPhotoGridAdapter.ItemViewHolder> {

  private List<Object> mItems;
  private OnItemClickListener onItemClickListener;
  private OnItemRemoveListener onItemRemoveListener;
  /**
   * Taken from the first inflated item view; used for file compression, which binding can only
   * reach after a holder exists.
   */
  private Context mContext;
  /**
   * When true, string items show their delete button.
   */
  private boolean isClose;

  public CommunityPhotoGridAdapter(List<Object> mItems) {
    this.mItems = mItems;
  }

  public interface OnItemClickListener {
    /**
     * init is true when the tapped item is a Drawable, false for every other type.
     */
    void OnClick(boolean init, int position);
  }

  public interface OnItemRemoveListener {
    void onRemove(Object object, int position);
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sdv_picture) public SimpleDraweeView mPicture;
    @BindView(R.id.check_default) public AppCompatCheckBox mCheckBox;
    @BindView(R.id.iv_delete) public ImageView mDelete;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View itemView = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.community_item_pics_group, viewGroup, false);
    mContext = itemView.getContext();
    return new ItemViewHolder(itemView);
  }

  public void setClose(boolean isClose) {
    this.isClose = isClose;
    notifyDataSetChanged();
  }

  public void removeItem(Object object) {
    // List.remove(Object) drops only the first equal element; notifyDataSetChanged then rebinds
    // every item so the positions captured in listeners match the list again.
    this.mItems.remove(object);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position) {
    Object object = mItems.get(position);
    // The tag records which object the holder currently shows, letting the asynchronous
    // compression callback detect a holder that has since been recycled.
    itemViewHolder.itemView.setTag(object);
    itemViewHolder.mCheckBox.setVisibility(View.GONE);
    L.v("OBJ====>" + object.toString());
    // Drawable items never show a delete button.
    if (object instanceof Drawable) {
      itemViewHolder.mPicture.setImageDrawable((Drawable) object);
      itemViewHolder.mDelete.setVisibility(View.GONE);
    } else if (object instanceof Uri) {
      itemViewHolder.mPicture.setImageURI((Uri) object);
    } else if (object instanceof String) {
      // Strings not starting with http are treated as local file paths: a preview downscaled to 50
      // by 50 is shown first through Fresco, reusing the old controller, then replaced by the
      // compressed file once ImageUtils.compress emits it.
      if (!object.toString().startsWith("http")) {
        ImageRequest request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(object.toString()))
            .setResizeOptions(new ResizeOptions(50, 50))
            .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
            .setOldController(itemViewHolder.mPicture.getController())
            .setImageRequest(request)
            .build();
        itemViewHolder.mPicture.setController(controller);
        ImageUtils.compress(mContext, new File("" + object))
            .subscribe(file -> {
              // Identity comparison: if the holder was rebound to another item meanwhile, the
              // compressed result is discarded.
              if (itemViewHolder.itemView.getTag() == object) {
                itemViewHolder.mPicture.setImageURI(Uri.fromFile(file));
              }
            });
      } else {
        Uri uri = Uri.parse("" + object);
        itemViewHolder.mPicture.setImageURI(uri);
      }
      // For string items, delete visibility follows isClose.
      itemViewHolder.mDelete.setVisibility(isClose ? View.VISIBLE : View.GONE);
    }

    // position is captured at bind time, so callbacks report the index as of the last rebind.
    itemViewHolder.mDelete.setOnClickListener(v -> {
      if (onItemRemoveListener != null) {
        onItemRemoveListener.onRemove(object, position);
      }
    });

    itemViewHolder.mPicture.setOnClickListener(v -> {
      if (object instanceof Drawable) {
        onItemClickListener.OnClick(true, position);
      } else {
        onItemClickListener.OnClick(false, position);
      }
    });
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnItemRemoveListener(
      OnItemRemoveListener onItemRemoveListener) {
    this.onItemRemoveListener = onItemRemoveListener;
  }
}
