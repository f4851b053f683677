/*
 * ButterKnife binding that, when ButterKnife.bind runs for PaiParticipateListActivity, finds four
 * views by id and assigns them to the activity's fields; unbind later clears the same four fields
 * and this binding's reference to the activity.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PaiParticipateListActivity_ViewBinding implements Unbinder {
  public PaiParticipateListActivity target;

  @UiThread
  public PaiParticipateListActivity_ViewBinding(PaiParticipateListActivity target) {
    // Searches the activity's whole window through its decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiParticipateListActivity_ViewBinding(PaiParticipateListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_participate_list, "field 'recyclerView'"), R.id.recyclerView_participate_list, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout_participate_list, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout_participate_list, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tx_title = Utils.castView(Utils.findRequiredView(source, R.id.pai_participate_title, "field 'tx_title'"), R.id.pai_participate_title, "field 'tx_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiParticipateListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.tx_title = null;
  }
}
