/*
 * Inflates or wraps the activity_datinggiftpopu layout and exposes its root LinearLayout with
 * eight required children. These are a back TextView, a bottom Button, an avatar ImageView, rank
 * and username TextViews, a QFSlidingTabLayout, a title TextView and a ViewPager. Both inflate
 * overloads end in bind, which searches the children one at a time in that fixed order. Bind
 * returns a holder only when every search succeeds and otherwise throws a NullPointerException
 * naming the id that failed.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.brivatix.forum.R;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;

/**
 * Holds the views of activity_datinggiftpopu that its callers read, each found by its id.
 */
public final class ActivityDatinggiftpopuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final ImageView ivavatarBottomDatingpopu;

  @NonNull
  public final TextView rankBottom;

  @NonNull
  public final QFSlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView usernameBottom;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the same order bind finds them; several arguments share the TextView type,
   * so swapping two of them still compiles but binds the wrong view to a field.
   */
  public ActivityDatinggiftpopuBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull Button bottomButton, @NonNull ImageView ivavatarBottomDatingpopu, @NonNull TextView rankBottom, @NonNull QFSlidingTabLayout tabLayout, @NonNull TextView tvTitle, @NonNull TextView usernameBottom, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.bottomButton = bottomButton;
    this.ivavatarBottomDatingpopu = ivavatarBottomDatingpopu;
    this.rankBottom = rankBottom;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.usernameBottom = usernameBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater only borrows layout params from parent; the addView below
    // attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_datinggiftpopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each step sets id before its search, so a break leaves id on the failed lookup. The block is
    // left without a break only through the return, so the code after it runs only on a miss.
    // Example: if rank_bottom is absent, the first three searches pass, id is R.id.rank_bottom,
    // and the later ids are never searched.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.ivavatar_bottom_datingpopu;
      ImageView ivavatarBottomDatingpopu = ViewBindings.findChildViewById(rootView, id);
      if (ivavatarBottomDatingpopu == null) {
        break missingId;
      }

      id = R.id.rank_bottom;
      TextView rankBottom = ViewBindings.findChildViewById(rootView, id);
      if (rankBottom == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      QFSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.username_bottom;
      TextView usernameBottom = ViewBindings.findChildViewById(rootView, id);
      if (usernameBottom == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityDatinggiftpopuBinding((LinearLayout) rootView, back, bottomButton, ivavatarBottomDatingpopu, rankBottom, tabLayout, tvTitle, usernameBottom, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
