/*
 * Finds the picture, checkbox and delete icon of one photo grid cell by id and stores them in a
 * PhotoGridAdapter.ItemViewHolder. unbind nulls them and the target, and throws
 * IllegalStateException if called a second time.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotoGridAdapter.ItemViewHolder target;

  /**
   * Reached through ButterKnife.bind in the ItemViewHolder constructor; a missing or wrongly typed
   * id fails with the quoted field name.
   */
  public PhotoGridAdapter$ItemViewHolder_ViewBinding(PhotoGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mPicture = Utils.findRequiredViewAsType(source, R.id.sdv_picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_default, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoGridAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mCheckBox = null;
    target.mDelete = null;
  }
}
