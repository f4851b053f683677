/*
 * Binds an inflated layout_auth_step layout, a LinearLayout root, to its single required child
 * step_icon, an ImageView. The inflate overloads inflate the layout and pass the root to bind, and
 * bind throws a NullPointerException naming step_icon if that child is absent.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of layout_auth_step that its callers read, each found by its id.
 */
public final class LayoutAuthStepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView stepIcon;

  public LayoutAuthStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView stepIcon) {
    this.rootView = rootView;
    this.stepIcon = stepIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so parent only provides layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_auth_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthStepBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      // Reached only after step_icon is found; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutAuthStepBinding((LinearLayout) rootView, stepIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
