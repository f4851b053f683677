/*
 * Binds an inflated fragment_datinggift layout, with a LinearLayout root, to six required
 * children: a LinearLayout, two RecyclerViews, two TextViews and a SwipeRefreshLayout. Each
 * inflate overload inflates the layout and passes the root to bind, and bind may also be called on
 * an existing view. bind resolves the children in the order they are declared and keeps the
 * current id in a local. When a child is missing, it leaves the labelled block and throws a
 * NullPointerException carrying that id's resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of fragment_datinggift that its callers read, each found by its id.
 */
public final class FragmentDatinggiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDatinggift;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvSend;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  public FragmentDatinggiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDatinggift, @NonNull RecyclerView rvGift, @NonNull RecyclerView rvSend, @NonNull TextView tvNumbers, @NonNull TextView tvSend, @NonNull SwipeRefreshLayout vSwipe) {
    this.rootView = rootView;
    this.layoutDatinggift = layoutDatinggift;
    this.rvGift = rvGift;
    this.rvSend = rvSend;
    this.tvNumbers = tvNumbers;
    this.tvSend = tvSend;
    this.vSwipe = vSwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatinggiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows parent's layout params. When attachToParent is
    // true, the addView below attaches the root, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_datinggift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatinggiftBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Worked case: with layout_datinggift, rv_gift and rv_send present but tv_numbers absent, the
    // fourth check breaks out with id set to R.id.tv_numbers, and the last two children are never
    // searched for.
    missingId: {
      id = R.id.layout_datinggift;
      LinearLayout layoutDatinggift = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatinggift == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rv_send;
      RecyclerView rvSend = ViewBindings.findChildViewById(rootView, id);
      if (rvSend == null) {
        break missingId;
      }

      id = R.id.tv_numbers;
      TextView tvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_swipe;
      SwipeRefreshLayout vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentDatinggiftBinding((LinearLayout) rootView, layoutDatinggift, rvGift, rvSend, tvNumbers, tvSend, vSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
