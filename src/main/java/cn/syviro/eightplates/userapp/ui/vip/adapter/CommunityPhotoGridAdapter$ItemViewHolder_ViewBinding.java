/*
 * Binds the three views of one photo grid item to its ItemViewHolder fields and clears them again
 * in unbind. A lookup throws if an id is absent or the view has the wrong type.
 */
package cn.syviro.eightplates.userapp.ui.vip.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityPhotoGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CommunityPhotoGridAdapter.ItemViewHolder target;

  /**
   * source is the item's root view, passed in when the holder binds itself.
   */
  public CommunityPhotoGridAdapter$ItemViewHolder_ViewBinding(
      CommunityPhotoGridAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.sdv_picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_default, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityPhotoGridAdapter.ItemViewHolder target = this.target;
    // The first call already set target to null, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mCheckBox = null;
    target.mDelete = null;
  }
}
