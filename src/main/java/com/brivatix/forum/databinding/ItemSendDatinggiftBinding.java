/*
 * Gives typed access to the item_send_datinggift layout: an RFrameLayout root holding an ImageView
 * and an RTextView. Both inflate overloads pass the inflated root to bind, which looks up the two
 * children in a fixed order. bind either returns a binding with all three fields set or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.forum.R;
import com.cyrofen.qfui.rlayout.RFrameLayout;
import com.cyrofen.qfui.rlayout.RTextView;

public final class ItemSendDatinggiftBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final ImageView ivSendDatinggift;

  @NonNull
  public final RTextView tvSendDatinggift;

  public ItemSendDatinggiftBinding(@NonNull RFrameLayout rootView,
      @NonNull ImageView ivSendDatinggift, @NonNull RTextView tvSendDatinggift) {
    this.rootView = rootView;
    this.ivSendDatinggift = ivSendDatinggift;
    this.tvSendDatinggift = tvSendDatinggift;
  }

  @NonNull
  public RFrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendDatinggiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendDatinggiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_send_datinggift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendDatinggiftBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // The image is checked before the text, so when both are absent the message names
      // iv_send_datinggift.
      id = R.id.iv_send_datinggift;
      ImageView ivSendDatinggift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendDatinggift == null) {
        break missingId;
      }

      id = R.id.tv_send_datinggift;
      // The generic lookup assigns the found view as an RTextView, so a plain TextView under this
      // id throws ClassCastException here, not the missing-view exception.
      RTextView tvSendDatinggift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDatinggift == null) {
        break missingId;
      }

      // A root of any other type than RFrameLayout fails this cast with ClassCastException after
      // both lookups have passed.
      return new ItemSendDatinggiftBinding((RFrameLayout) rootView, ivSendDatinggift,
          tvSendDatinggift);
    }
    // id holds whichever of the two ids failed last, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
