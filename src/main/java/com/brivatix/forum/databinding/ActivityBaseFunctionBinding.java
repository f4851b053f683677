/*
 * Collects the views of activity_base_function behind typed fields. Both inflate methods end in
 * bind, which resolves six children of the root: two LinearLayouts, a QfPullRefreshRecycleView, a
 * QFSwipeRefreshLayout, an ImageView and a TextView. It builds the binding only when all six are
 * present; otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;

/**
 * Holds the views of activity_base_function that its callers read, each found by its id.
 */
public final class ActivityBaseFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoFlowLayout;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  @NonNull
  public final QFSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final TextView titleText;

  public ActivityBaseFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoFlowLayout, @NonNull QfPullRefreshRecycleView recyclerView, @NonNull QFSwipeRefreshLayout refreshLayout, @NonNull ImageView settingButton, @NonNull LinearLayout subjectLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.infoFlowLayout = infoFlowLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.settingButton = settingButton;
    this.subjectLayout = subjectLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Exposes the root as LinearLayout, the type bind casts it to.
    return rootView;
  }

  @NonNull
  public static ActivityBaseFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root stays unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, this call returns the layout's own root. With true, it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_base_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFunctionBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each lookup sets id before testing, so when a lookup returns null, id already holds that
    // child's id for the message. For example, if refresh_layout is missing, recycler_view has
    // already passed, id equals R.id.refresh_layout, and setting_button is never looked up.
    missingId: {
      id = R.id.info_flow_layout;
      LinearLayout infoFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoFlowLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      QFSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.subject_layout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the six lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new ActivityBaseFunctionBinding((LinearLayout) rootView, infoFlowLayout, recyclerView, refreshLayout, settingButton, subjectLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
