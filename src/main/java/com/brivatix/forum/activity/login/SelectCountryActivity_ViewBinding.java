/*
 * Connects SelectCountryActivity to its layout: the constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity's fields. For the back button, the search
 * overlay and the cancel button it also keeps the view and forwards its clicks to the activity's
 * onClick. unbind reverses this by clearing those fields and listeners. It must be created after
 * the activity's content view is set, because every lookup here requires the view to exist.
 */
package com.brivatix.forum.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.IndexableListView;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  public SelectCountryActivity target;

  public View viewBtnBack;

  public View viewLlSearchCountry;

  public View viewCancel;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view is cast into the field, remembered for unbind and given a click listener; the
    // debouncing listener drops rapid repeat taps before forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", RelativeLayout.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ilv_content = Utils.castView(Utils.findRequiredView(source, R.id.ilv_content, "field 'ilv_content'"), R.id.ilv_content, "field 'ilv_content'", IndexableListView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_country, "field 'll_search_country' and method 'onClick'");
    target.ll_search_country = Utils.castView(view, R.id.ll_search_country, "field 'll_search_country'", LinearLayout.class);
    viewLlSearchCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_search = Utils.castView(Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search'"), R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.edit_country_name = Utils.castView(Utils.findRequiredView(source, R.id.edit_country_name, "field 'edit_country_name'"), R.id.edit_country_name, "field 'edit_country_name'", EditText.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_back = null;
    target.ilv_content = null;
    target.ll_search_country = null;
    target.rl_search = null;
    target.edit_country_name = null;
    target.recyclerView = null;
    target.cancel = null;

    // Listeners are removed explicitly because each anonymous listener still refers to the
    // activity through target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlSearchCountry.setOnClickListener(null);
    viewLlSearchCountry = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
