/*
 * Binds an inflated fragment_datingcharm layout, a LinearLayout root holding a RecyclerView and a
 * SwipeRefreshLayout, to final fields that callers read. Either inflate overload builds the view
 * tree and then delegates to bind, which is also the entry point for a view inflated elsewhere.
 * bind finds recycler_view and then refresh_layout, and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of fragment_datingcharm that its callers read, each found by its id.
 */
public final class FragmentDatingcharmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentDatingcharmBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingcharmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingcharmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so parent is used only for
    // layout params. Attaching happens through addView, which throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.fragment_datingcharm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingcharmBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // If a view with this id has some other type, the assignment fails with ClassCastException
      // instead of yielding null.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentDatingcharmBinding((LinearLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
