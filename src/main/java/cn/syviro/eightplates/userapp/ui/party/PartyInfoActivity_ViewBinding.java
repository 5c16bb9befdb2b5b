/*
 * Connects PartyInfoActivity's layout views to its fields by resource id, sends clicks on the join
 * button to onJoin, and undoes both in unbind. The one-argument constructor searches the activity
 * window's decor view. Every lookup is a required one, so a missing view or a view of the wrong
 * type fails during construction.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PartyInfoActivity_ViewBinding implements Unbinder {
  private PartyInfoActivity target;

  /**
   * Keeps the join button so unbind can detach its click listener.
   */
  private View view2131296371;

  public PartyInfoActivity_ViewBinding(PartyInfoActivity target) {
    // Uses the whole window's decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public PartyInfoActivity_ViewBinding(final PartyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.text_theme = Utils.findRequiredViewAsType(source, R.id.text_theme, "field 'text_theme'", TextView.class);
    target.text_host = Utils.findRequiredViewAsType(source, R.id.text_host, "field 'text_host'", TextView.class);
    target.text_host_intro = Utils.findRequiredViewAsType(source, R.id.text_host_intro, "field 'text_host_intro'", TextView.class);
    target.text_person_number = Utils.findRequiredViewAsType(source, R.id.text_person_number, "field 'text_person_number'", TextView.class);
    target.text_fee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'text_fee'", TextView.class);
    target.text_person = Utils.findRequiredViewAsType(source, R.id.text_person, "field 'text_person'", TextView.class);
    target.text_times = Utils.findRequiredViewAsType(source, R.id.text_times, "field 'text_times'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_deadline = Utils.findRequiredViewAsType(source, R.id.text_deadline, "field 'text_deadline'", TextView.class);
    target.text_party_intro = Utils.findRequiredViewAsType(source, R.id.text_party_intro, "field 'text_party_intro'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdv_bg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'sdv_bg'", SimpleDraweeView.class);
    target.recycler_view_person = Utils.findRequiredViewAsType(source, R.id.recycler_view_person, "field 'recycler_view_person'", RecyclerView.class);
    target.recycler_view_evaluation = Utils.findRequiredViewAsType(source, R.id.recycler_view_evaluation, "field 'recycler_view_evaluation'", RecyclerView.class);
    // The description text names the target method and appears in the error if btn_join is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onJoin'");
    view2131296371 = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes before the previous one
    // has settled, so a quick double tap calls onJoin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoin();
      }
    });
  }

  @Override
  public void unbind() {
    PartyInfoActivity target = this.target;
    // Unbinding is one-shot: target is cleared next, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views after unbinding.
    target.text_theme = null;
    target.text_host = null;
    target.text_host_intro = null;
    target.text_person_number = null;
    target.text_fee = null;
    target.text_person = null;
    target.text_times = null;
    target.text_address = null;
    target.text_deadline = null;
    target.text_party_intro = null;
    target.sdv = null;
    target.sdv_bg = null;
    target.recycler_view_person = null;
    target.recycler_view_evaluation = null;

    // Removing the listener stops the button from holding the anonymous listener, and through it
    // the activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
