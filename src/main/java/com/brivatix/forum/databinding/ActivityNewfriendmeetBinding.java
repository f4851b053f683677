/*
 * Builds a typed holder for the activity_newfriendmeet layout. inflate turns the layout resource
 * into a view tree and hands its root to bind; callers can also call bind on a tree they already
 * hold. bind looks up nine required children by id in a fixed order and passes them, with the
 * root, to the constructor. The result is one immutable object whose public final fields point at
 * those views, or a NullPointerException that names the first absent id.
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

/**
 * Holds the views of activity_newfriendmeet that its callers read, each found by its id.
 */
public final class ActivityNewfriendmeetBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so a layout whose root is another class fails
   * with ClassCastException once every lookup has passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyBack;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Stores the references without checking them; bind is the path that verifies each one exists.
   */
  public ActivityNewfriendmeetBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyBack, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyTip, @NonNull TextView tvEmptyTitle, @NonNull TextView tvGo, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.back = back;
    this.contentLayout = contentLayout;
    this.emptyBack = emptyBack;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvGo = tvGo;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching happens by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_newfriendmeet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewfriendmeetBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the failed lookup. Example:
    // if tv_go is absent, the first seven lookups succeed, id stays R.id.tv_go, and the message
    // ends with a name in package:type/entry form such as com.brivatix.forum:id/tv_go.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_back;
      LinearLayout emptyBack = ViewBindings.findChildViewById(rootView, id);
      if (emptyBack == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new ActivityNewfriendmeetBinding((LinearLayout) rootView, back, contentLayout, emptyBack, emptyLayout, recyclerView, tvEmptyTip, tvEmptyTitle, tvGo, tvRefresh);
    }
    // Reached only through a break. A view that has the right id but the wrong class fails
    // earlier, with ClassCastException at its typed assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
