/*
 * Wraps the layout_focus tree: a LinearLayout root holding two TextView children, focusInner and
 * focusOuter. inflate builds the tree and hands its root to bind, and bind can also be called on a
 * tree the caller already has. bind finds both children by id and either returns a binding holding
 * them or throws, naming the first one that is absent.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of layout_focus that its callers read, each found by its id.
 */
public final class LayoutFocusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView focusInner;

  @NonNull
  public final TextView focusOuter;

  public LayoutFocusBinding(@NonNull LinearLayout rootView, @NonNull TextView focusInner, @NonNull TextView focusOuter) {
    this.rootView = rootView;
    this.focusInner = focusInner;
    this.focusOuter = focusOuter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only shapes layout params.
    // Attaching happens below, which throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.layout_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.focus_inner;
      TextView focusInner = ViewBindings.findChildViewById(rootView, id);
      if (focusInner == null) {
        break missingId;
      }

      id = R.id.focus_outer;
      TextView focusOuter = ViewBindings.findChildViewById(rootView, id);
      if (focusOuter == null) {
        break missingId;
      }

      return new LayoutFocusBinding((LinearLayout) rootView, focusInner, focusOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
