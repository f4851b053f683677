/*
 * Binds the item_ai_declaration layout. inflate builds the view tree and hands it to bind, which
 * finds three children by id and wraps them with the root LinearLayout. bind fails at once with a
 * NullPointerException naming the first id it cannot find. A layout change that drops or renames
 * tv_mark, tv_aitag or iv_select therefore fails when the view is bound, not later when a field is
 * used. The layout root must also be a LinearLayout, or the cast in bind throws.
 */
package com.wangjing.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of item_ai_declaration that its callers read, each found by its id.
 */
public final class ItemAiDeclarationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvAITag;

  @NonNull
  public final ImageView ivSelect;

  public ItemAiDeclarationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMark, @NonNull TextView tvAITag, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.tvAITag = tvAITag;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout root itself rather than the parent.
    // When attachToParent is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiDeclarationBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each step sets id before its lookup, so a break reports the id that failed. Reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_aitag;
      TextView tvAITag = ViewBindings.findChildViewById(rootView, id);
      if (tvAITag == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAiDeclarationBinding((LinearLayout) rootView, tvMark, tvAITag, ivSelect);
    }
    // Turns the numeric id into its resource name so the error message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
