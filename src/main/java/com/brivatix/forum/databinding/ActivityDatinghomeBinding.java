/*
 * Inflates or wraps the activity_datinghome layout and exposes its root LinearLayout with nine
 * required children. These are back, chat, gift and greet Buttons, a bottom LinearLayout, a
 * RecyclerView, a status-bar View, a title TextView and a Toolbar. Both inflate overloads hand the
 * tree to bind, which finds each child by id in a fixed order. Bind builds the holder when all
 * nine are present; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_datinghome that its callers read, each found by its id.
 */
public final class ActivityDatinghomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final Button giftButton;

  @NonNull
  public final Button greetButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  public ActivityDatinghomeBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull LinearLayout bottomLayout, @NonNull Button chatButton, @NonNull Button giftButton, @NonNull Button greetButton, @NonNull RecyclerView recyclerView, @NonNull View statusBarView, @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.chatButton = chatButton;
    this.giftButton = giftButton;
    this.greetButton = greetButton;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinghomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinghomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_datinghome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinghomeBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_button;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.gift_button;
      Button giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.greet_button;
      Button greetButton = ViewBindings.findChildViewById(rootView, id);
      if (greetButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Kept as a plain View, so any widget type that carries this id satisfies the lookup.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine searches returned non-null; the cast also requires the root
      // view to be a LinearLayout.
      return new ActivityDatinghomeBinding((LinearLayout) rootView, backButton, bottomLayout, chatButton, giftButton, greetButton, recyclerView, statusBarView, titleText, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry form, so if only the toolbar
    // search failed, the message ends in id/toolbar rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
