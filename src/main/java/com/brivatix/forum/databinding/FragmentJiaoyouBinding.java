/*
 * Binds an inflated fragment_jiaoyou layout, whose root is a LinearLayout, to six required
 * children, among them a PullRefreshRecycleView, a SwipeRefreshLayout, an ImageView and two plain
 * RecyclerViews. The inflate overloads inflate the layout and pass the root to bind; bind can also
 * be given a view inflated elsewhere. bind searches for the children one id at a time, in
 * declaration order, and throws a NullPointerException with the resource name of the first one it
 * cannot find, so a binding it returns has all six fields non-null.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;

/**
 * Holds the views of fragment_jiaoyou that its callers read, each found by its id.
 */
public final class FragmentJiaoyouBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Held as the library type PullRefreshRecycleView, so the layout must declare ptrlist as that
   * view or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullRefreshRecycleView ptrlist;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvConJiaoyou;

  public FragmentJiaoyouBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop, @NonNull PullRefreshRecycleView ptrlist, @NonNull SwipeRefreshLayout refresh, @NonNull ImageView rightIv, @NonNull RecyclerView rv, @NonNull RecyclerView rvConJiaoyou) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.ptrlist = ptrlist;
    this.refresh = refresh;
    this.rightIv = rightIv;
    this.rv = rv;
    this.rvConJiaoyou = rvConJiaoyou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaoyouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaoyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and lets addView attach, so parent gives layout params only and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_jiaoyou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaoyouBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ptrlist;
      PullRefreshRecycleView ptrlist = ViewBindings.findChildViewById(rootView, id);
      if (ptrlist == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // If ll_top through right_iv are found but rv is not, the break leaves id at R.id.rv, and
      // rv_con_jiaoyou is never looked up.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_con_jiaoyou;
      RecyclerView rvConJiaoyou = ViewBindings.findChildViewById(rootView, id);
      if (rvConJiaoyou == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentJiaoyouBinding((LinearLayout) rootView, llTop, ptrlist, refresh, rightIv, rv, rvConJiaoyou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
