/*
 * Provides typed access to the LinearLayout root of activity_bind_exception and its fifteen child
 * views: an avatar ImageView, a RelativeLayout and thirteen TextViews. inflate builds the tree and
 * calls bind, which looks each child up by id in a fixed order. bind stops at the first absent
 * child with a NullPointerException, and calls the constructor only when all fifteen are found.
 * The fields are final, so they cannot be re-pointed after construction.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_bind_exception that its callers read, each found by its id.
 */
public final class ActivityBindExceptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarBindexception;

  @NonNull
  public final TextView backBindexception;

  @NonNull
  public final TextView bindBtBindexception;

  @NonNull
  public final TextView bindNumBindexception;

  @NonNull
  public final TextView cashBindexception;

  @NonNull
  public final TextView circleBindexception;

  @NonNull
  public final TextView classifyBindexception;

  @NonNull
  public final TextView hintBindexception;

  @NonNull
  public final TextView lastLoginBindexception;

  @NonNull
  public final TextView loginBindexception;

  @NonNull
  public final TextView postBindexception;

  @NonNull
  public final TextView registerTimeBindexception;

  @NonNull
  public final RelativeLayout relieveBindexception;

  @NonNull
  public final TextView rewardBindexception;

  @NonNull
  public final TextView usernameBindexception;

  /**
   * The constructor does no lookup or null check. Its sixteen parameters must match the order of
   * the call at the end of bind. Swapping two same-typed TextViews there would still compile but
   * put each view in the wrong field.
   */
  public ActivityBindExceptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarBindexception, @NonNull TextView backBindexception, @NonNull TextView bindBtBindexception, @NonNull TextView bindNumBindexception, @NonNull TextView cashBindexception, @NonNull TextView circleBindexception, @NonNull TextView classifyBindexception, @NonNull TextView hintBindexception, @NonNull TextView lastLoginBindexception, @NonNull TextView loginBindexception, @NonNull TextView postBindexception, @NonNull TextView registerTimeBindexception, @NonNull RelativeLayout relieveBindexception, @NonNull TextView rewardBindexception, @NonNull TextView usernameBindexception) {
    this.rootView = rootView;
    this.avatarBindexception = avatarBindexception;
    this.backBindexception = backBindexception;
    this.bindBtBindexception = bindBtBindexception;
    this.bindNumBindexception = bindNumBindexception;
    this.cashBindexception = cashBindexception;
    this.circleBindexception = circleBindexception;
    this.classifyBindexception = classifyBindexception;
    this.hintBindexception = hintBindexception;
    this.lastLoginBindexception = lastLoginBindexception;
    this.loginBindexception = loginBindexception;
    this.postBindexception = postBindexception;
    this.registerTimeBindexception = registerTimeBindexception;
    this.relieveBindexception = relieveBindexception;
    this.rewardBindexception = rewardBindexception;
    this.usernameBindexception = usernameBindexception;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root. attachToParent true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBindExceptionBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // With fifteen lookups, the order matters for diagnosis. If hint_bindexception and
    // reward_bindexception are both missing, the break fires at hint_bindexception, the eighth
    // check, and reward_bindexception is never searched for.
    missingId: {
      id = R.id.avatar_bindexception;
      ImageView avatarBindexception = ViewBindings.findChildViewById(rootView, id);
      if (avatarBindexception == null) {
        break missingId;
      }

      id = R.id.back_bindexception;
      TextView backBindexception = ViewBindings.findChildViewById(rootView, id);
      if (backBindexception == null) {
        break missingId;
      }

      id = R.id.bind_bt_bindexception;
      TextView bindBtBindexception = ViewBindings.findChildViewById(rootView, id);
      if (bindBtBindexception == null) {
        break missingId;
      }

      id = R.id.bind_num_bindexception;
      TextView bindNumBindexception = ViewBindings.findChildViewById(rootView, id);
      if (bindNumBindexception == null) {
        break missingId;
      }

      id = R.id.cash_bindexception;
      TextView cashBindexception = ViewBindings.findChildViewById(rootView, id);
      if (cashBindexception == null) {
        break missingId;
      }

      id = R.id.circle_bindexception;
      TextView circleBindexception = ViewBindings.findChildViewById(rootView, id);
      if (circleBindexception == null) {
        break missingId;
      }

      id = R.id.classify_bindexception;
      TextView classifyBindexception = ViewBindings.findChildViewById(rootView, id);
      if (classifyBindexception == null) {
        break missingId;
      }

      id = R.id.hint_bindexception;
      TextView hintBindexception = ViewBindings.findChildViewById(rootView, id);
      if (hintBindexception == null) {
        break missingId;
      }

      id = R.id.last_login_bindexception;
      TextView lastLoginBindexception = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginBindexception == null) {
        break missingId;
      }

      id = R.id.login_bindexception;
      TextView loginBindexception = ViewBindings.findChildViewById(rootView, id);
      if (loginBindexception == null) {
        break missingId;
      }

      id = R.id.post_bindexception;
      TextView postBindexception = ViewBindings.findChildViewById(rootView, id);
      if (postBindexception == null) {
        break missingId;
      }

      id = R.id.register_time_bindexception;
      TextView registerTimeBindexception = ViewBindings.findChildViewById(rootView, id);
      if (registerTimeBindexception == null) {
        break missingId;
      }

      // relieve_bindexception is the only RelativeLayout child. The lookup result is assigned to
      // the declared type, so a view of another class under this id would fail with
      // ClassCastException.
      id = R.id.relieve_bindexception;
      RelativeLayout relieveBindexception = ViewBindings.findChildViewById(rootView, id);
      if (relieveBindexception == null) {
        break missingId;
      }

      id = R.id.reward_bindexception;
      TextView rewardBindexception = ViewBindings.findChildViewById(rootView, id);
      if (rewardBindexception == null) {
        break missingId;
      }

      // username_bindexception is the last check; passing it means every child was found.
      id = R.id.username_bindexception;
      TextView usernameBindexception = ViewBindings.findChildViewById(rootView, id);
      if (usernameBindexception == null) {
        break missingId;
      }

      // The sixteen arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityBindExceptionBinding((LinearLayout) rootView, avatarBindexception, backBindexception, bindBtBindexception, bindNumBindexception, cashBindexception, circleBindexception, classifyBindexception, hintBindexception, lastLoginBindexception, loginBindexception, postBindexception, registerTimeBindexception, relieveBindexception, rewardBindexception, usernameBindexception);
    }
    // getResourceName gives the package:type/entry name. For an id it cannot resolve, it throws
    // Resources.NotFoundException instead of reaching the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
