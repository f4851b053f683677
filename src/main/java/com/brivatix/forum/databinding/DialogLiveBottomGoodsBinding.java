/*
 * Inflates the dialog_live_bottom_goods layout and collects its root and six named child views
 * into one object. Both inflate overloads end in bind, which looks the children up by id in a
 * fixed order and throws at the first one it cannot find, so a returned instance has all seven
 * references set. Callers read the public fields and show the view from getRoot.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.MaxHeightLinearLayout;

/**
 * Holds the views of dialog_live_bottom_goods that its callers read, each found by its id.
 */
public final class DialogLiveBottomGoodsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaxHeightLinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerAction;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the references with no lookup or null check, so callers that use it directly skip
   * bind's checks. headerAction and llUserInfo share a type, as do tvTitle and tvUserName, so
   * swapping either pair still compiles.
   */
  public DialogLiveBottomGoodsBinding(@NonNull LinearLayout rootView, @NonNull MaxHeightLinearLayout contentLayout, @NonNull LinearLayout headerAction, @NonNull LinearLayout llUserInfo, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerAction = headerAction;
    this.llUserInfo = llUserInfo;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the layout's own root instead of the parent; bind must receive
    // and cast that root.
    View root = inflater.inflate(R.layout.dialog_live_bottom_goods, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomGoodsBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Every break leaves this block with id naming the child just sought. If tv_title and
    // tv_user_name are both absent, tv_title is reported, since the checks stop there.
    missingId: {
      id = R.id.content_layout;
      MaxHeightLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_action;
      LinearLayout headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new DialogLiveBottomGoodsBinding((LinearLayout) rootView, contentLayout, headerAction, llUserInfo, recyclerView, tvTitle, tvUserName);
    }
    // getResourceName yields the full name in package:id/entry form, so the message ends with, for
    // example, :id/content_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
