/*
 * Exposes the views of activity_base_function_setting as typed fields. inflate creates the tree,
 * and bind finds six children below the root: the back and mAboutUs text views, two FrameLayouts,
 * the Toolbar and a ToggleButton. It constructs the binding once all six are found. A missing
 * child stops bind with a NullPointerException naming it, and no partial binding is returned.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

/**
 * Holds the views of activity_base_function_setting that its callers read, each found by its id.
 */
public final class ActivityBaseFunctionSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView mAboutUs;

  @NonNull
  public final FrameLayout mNormalContainer;

  @NonNull
  public final FrameLayout mToggleContainer;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ToggleButton toggle;

  public ActivityBaseFunctionSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView mAboutUs, @NonNull FrameLayout mNormalContainer, @NonNull FrameLayout mToggleContainer, @NonNull Toolbar mToolbar, @NonNull ToggleButton toggle) {
    this.rootView = rootView;
    this.back = back;
    this.mAboutUs = mAboutUs;
    this.mNormalContainer = mNormalContainer;
    this.mToggleContainer = mToggleContainer;
    this.mToolbar = mToolbar;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityBaseFunctionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFunctionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and attaching afterwards keeps root as the inflated layout for bind.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_base_function_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFunctionSettingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // The labelled block acts as an early exit: break skips the constructor call and lands on the
    // error path with id still set. For example, if back, m_about_us and m_normal_container are
    // found but m_toggle_container is missing, the message names m_toggle_container.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.m_about_us;
      TextView mAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mAboutUs == null) {
        break missingId;
      }

      id = R.id.m_normal_container;
      FrameLayout mNormalContainer = ViewBindings.findChildViewById(rootView, id);
      if (mNormalContainer == null) {
        break missingId;
      }

      id = R.id.m_toggle_container;
      FrameLayout mToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mToggleContainer == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new ActivityBaseFunctionSettingBinding((LinearLayout) rootView, back, mAboutUs, mNormalContainer, mToggleContainer, mToolbar, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
