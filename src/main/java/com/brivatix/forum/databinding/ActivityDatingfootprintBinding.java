/*
 * Wraps an inflated activity_datingfootprint layout with a LinearLayout root and keeps final
 * references to a ViewPager, a PagerSlidingTabStrip and a RelativeLayout. The inflate overloads
 * inflate without attaching, optionally add the root to a parent, and call bind. bind resolves the
 * three ids in order, returning a holder with all fields non-null or throwing with the name of the
 * first id it could not find.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;

/**
 * Holds the views of activity_datingfootprint that its callers read, each found by its id.
 */
public final class ActivityDatingfootprintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager vpDatingfootprint;

  @NonNull
  public final PagerSlidingTabStrip tabDatingfootprint;

  @NonNull
  public final RelativeLayout rlFinishDatingfootprint;

  /**
   * Stores the three children in final fields. The distinct parameter types keep the call order
   * checked by the compiler.
   */
  public ActivityDatingfootprintBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpDatingfootprint, @NonNull PagerSlidingTabStrip tabDatingfootprint, @NonNull RelativeLayout rlFinishDatingfootprint) {
    this.rootView = rootView;
    this.vpDatingfootprint = vpDatingfootprint;
    this.tabDatingfootprint = tabDatingfootprint;
    this.rlFinishDatingfootprint = rlFinishDatingfootprint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatingfootprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatingfootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent throws at addView, so attaching
    // needs a real parent.
    View root = inflater.inflate(R.layout.activity_datingfootprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatingfootprintBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookup order is vp_datingfootprint, tab_datingfootprint, rl_finish_datingfootprint. If the
    // last two are both missing, only tab_datingfootprint is reported.
    missingId: {
      id = R.id.vp_datingfootprint;
      ViewPager vpDatingfootprint = ViewBindings.findChildViewById(rootView, id);
      if (vpDatingfootprint == null) {
        break missingId;
      }

      id = R.id.tab_datingfootprint;
      PagerSlidingTabStrip tabDatingfootprint = ViewBindings.findChildViewById(rootView, id);
      if (tabDatingfootprint == null) {
        break missingId;
      }

      id = R.id.rl_finish_datingfootprint;
      RelativeLayout rlFinishDatingfootprint = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishDatingfootprint == null) {
        break missingId;
      }

      return new ActivityDatingfootprintBinding((LinearLayout) rootView, vpDatingfootprint, tabDatingfootprint, rlFinishDatingfootprint);
    }
    // id still holds the failed lookup's id here, and getResourceName gives its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
