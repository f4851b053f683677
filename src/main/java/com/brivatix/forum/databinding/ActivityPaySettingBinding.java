/*
 * Wraps the activity_pay_setting layout in a typed holder of five required children. inflate
 * creates the tree and passes its root to bind, which can also be called on its own; bind finds
 * each child by id before the constructor stores them. A missing child produces a
 * NullPointerException naming its id, and no holder is returned.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_pay_setting that its callers read, each found by its id.
 */
public final class ActivityPaySettingBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's root has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rv;

  /**
   * The only editable view. Because it is typed EditText, the view with id summary_et must be an
   * EditText or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final EditText summaryEt;

  @NonNull
  public final TextView tv;

  public ActivityPaySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull RecyclerView rv, @NonNull EditText summaryEt, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rv = rv;
    this.summaryEt = summaryEt;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches by hand, so the layout root is returned;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySettingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Example: if rv is absent, iv_back and iv_delete are found, id is left at R.id.rv, and the
    // message carries its resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.summary_et;
      EditText summaryEt = ViewBindings.findChildViewById(rootView, id);
      if (summaryEt == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // All five lookups succeeded. Argument order must follow the constructor, where ivBack and
      // ivDelete share a type and could be swapped without a compile error.
      return new ActivityPaySettingBinding((LinearLayout) rootView, ivBack, ivDelete, rv, summaryEt, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
