/*
 * Binds the activity_young_mode layout. inflate creates the tree, and bind finds its four required
 * children in order under the root, failing on the first missing one. The resulting object exposes
 * those children and the root through final fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_young_mode that its callers read, each found by its id.
 */
public final class ActivityYoungModeBinding implements ViewBinding {
  /**
   * The root handed to bind and cast to LinearLayout there; getRoot returns this reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSwitch;

  public ActivityYoungModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnSwitch, @NonNull Toolbar toolbar, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSwitch = btnSwitch;
    this.toolbar = toolbar;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoungModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. inflate does not attach, so it returns the
    // layout's root, which bind needs; addView attaches it when asked.
    View root = inflater.inflate(R.layout.activity_young_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoungModeBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // Searched first, so if btn_back and tv_switch are both absent the error names btn_back and
      // the other lookups are skipped.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Only reached when all four lookups found a view.
      return new ActivityYoungModeBinding((LinearLayout) rootView, btnBack, btnSwitch, toolbar, tvSwitch);
    }
    // id holds the failed lookup; getResourceName turns it into a name such as ...:id/btn_switch
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
