/*
 * Binds an inflated layout_channel_tab_edit_window layout, rooted in a LinearLayout, to eight
 * required children: a Button, three LinearLayouts, a RecyclerView, a SwipeRecyclerView from a
 * library and two TextViews. Either inflate overload inflates the layout and passes the root to
 * bind, and bind also accepts a view inflated elsewhere. bind looks up the children in a fixed
 * order, btn_close first and val last. It throws a NullPointerException naming the first child it
 * cannot find, so a binding it returns has every field non-null.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the views of layout_channel_tab_edit_window that its callers read, each found by its id.
 */
public final class LayoutChannelTabEditWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout layoutStyleOne;

  @NonNull
  public final LinearLayout layoutStyleThree;

  @NonNull
  public final LinearLayout layoutStyleTwo;

  @NonNull
  public final RecyclerView rvMore;

  /**
   * Typed as SwipeRecyclerView, so the rv_recommend view in the layout has to be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SwipeRecyclerView rvRecommend;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView val;

  public LayoutChannelTabEditWindowBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull LinearLayout layoutStyleOne, @NonNull LinearLayout layoutStyleThree, @NonNull LinearLayout layoutStyleTwo, @NonNull RecyclerView rvMore, @NonNull SwipeRecyclerView rvRecommend, @NonNull TextView tvEdit, @NonNull TextView val) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutStyleOne = layoutStyleOne;
    this.layoutStyleThree = layoutStyleThree;
    this.layoutStyleTwo = layoutStyleTwo;
    this.rvMore = rvMore;
    this.rvRecommend = rvRecommend;
    this.tvEdit = tvEdit;
    this.val = val;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelTabEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelTabEditWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root, so parent supplies layout params
    // only. addView attaches the root afterwards and fails if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_channel_tab_edit_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelTabEditWindowBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The three style layouts are checked in the order one, three, two, matching the
      // constructor's parameter order. So if both layout_style_three and layout_style_two are
      // missing, the error names layout_style_three.
      id = R.id.layout_style_one;
      LinearLayout layoutStyleOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyleOne == null) {
        break missingId;
      }

      id = R.id.layout_style_three;
      LinearLayout layoutStyleThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyleThree == null) {
        break missingId;
      }

      id = R.id.layout_style_two;
      LinearLayout layoutStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyleTwo == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      SwipeRecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // val is the last id checked: if it alone is missing, all seven earlier lookups succeed
      // before id is left at R.id.val and the exception names it.
      id = R.id.val;
      TextView val = ViewBindings.findChildViewById(rootView, id);
      if (val == null) {
        break missingId;
      }

      return new LayoutChannelTabEditWindowBinding((LinearLayout) rootView, btnClose, layoutStyleOne, layoutStyleThree, layoutStyleTwo, rvMore, rvRecommend, tvEdit, val);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
