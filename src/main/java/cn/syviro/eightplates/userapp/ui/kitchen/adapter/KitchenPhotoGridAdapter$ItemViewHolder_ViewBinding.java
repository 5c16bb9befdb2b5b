/*
 * Fills the three public view fields of a KitchenPhotoGridAdapter.ItemViewHolder from its row view
 * when constructed, and sets them back to null in unbind.
 */
package cn.syviro.eightplates.userapp.ui.kitchen.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class KitchenPhotoGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private KitchenPhotoGridAdapter.ItemViewHolder target;

  public KitchenPhotoGridAdapter$ItemViewHolder_ViewBinding(KitchenPhotoGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the message names the field.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.sdv_picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_default, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    KitchenPhotoGridAdapter.ItemViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mCheckBox = null;
    target.mDelete = null;
  }
}
