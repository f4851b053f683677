/*
 * Connects AddFormLinkActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each id under the source view, casts the view to the field's
 * type and assigns it. The four clickable views are also kept in private fields and given a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by nulling the
 * activity's fields and detaching those listeners, and it may run only once.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.qfui.rlayout.RRelativeLayout;

public class AddFormLinkActivity_ViewBinding implements Unbinder {
  private AddFormLinkActivity target;

  private View viewTvCancel;

  private View viewTvComplete;

  private View viewRlSearchBar;

  private View viewTvToMyArticle;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView; init calls ButterKnife.bind just after doing so.
   */
  @UiThread
  public AddFormLinkActivity_ViewBinding(AddFormLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFormLinkActivity_ViewBinding(final AddFormLinkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent,
    // so every bound id must exist in activity_add_form_link.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // All four listeners call the same onViewClicked, which tells them apart by view id; the
    // debouncing wrapper ignores taps that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'onViewClicked'");
    target.rlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'rlSearchBar'", RRelativeLayout.class);
    viewRlSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_article, "field 'tvToMyArticle' and method 'onViewClicked'");
    target.tvToMyArticle = Utils.castView(view, R.id.tv_to_my_article, "field 'tvToMyArticle'", TextView.class);
    viewTvToMyArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields are only assigned here; their behaviour comes from the text watchers that
    // init adds.
    target.etMyAddress = Utils.castView(Utils.findRequiredView(source, R.id.et_my_address, "field 'etMyAddress'"), R.id.et_my_address, "field 'etMyAddress'", EditText.class);
    target.etDescribeContent = Utils.castView(Utils.findRequiredView(source, R.id.et_describe_content, "field 'etDescribeContent'"), R.id.et_describe_content, "field 'etDescribeContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFormLinkActivity target = this.target;
    // A second unbind throws rather than running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvComplete = null;
    target.rlSearchBar = null;
    target.tvToMyArticle = null;
    target.etMyAddress = null;
    target.etDescribeContent = null;

    // The listeners are removed through the saved view references because the activity's own view
    // fields were set to null just above.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewRlSearchBar.setOnClickListener(null);
    viewRlSearchBar = null;
    viewTvToMyArticle.setOnClickListener(null);
    viewTvToMyArticle = null;
  }
}
