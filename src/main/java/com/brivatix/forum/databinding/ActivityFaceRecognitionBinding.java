/*
 * Binds the face recognition screen: inflate builds the tree from activity_face_recognition and
 * passes its root to bind. bind finds seven required children by id, in a fixed order, and wraps
 * them with the root in one holder. Callers then read each view from a final field, and getRoot
 * gives the LinearLayout root. If any child is missing, bind throws instead of returning.
 */
package com.brivatix.forum.databinding;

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
import com.cyrofen.base.wedgit.button.VariableStateButton;

/**
 * Holds the views of activity_face_recognition that its callers read, each found by its id.
 */
public final class ActivityFaceRecognitionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout authStep;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView retake;

  /**
   * Must be a VariableStateButton or a subclass under R.id.submit. Another view type there makes
   * bind fail with a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final VariableStateButton submit;

  public ActivityFaceRecognitionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText, @NonNull LinearLayout authStep, @NonNull TextView back, @NonNull LinearLayout hintLayout, @NonNull ImageView preview, @NonNull TextView retake, @NonNull VariableStateButton submit) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.authStep = authStep;
    this.back = back;
    this.hintLayout = hintLayout;
    this.preview = preview;
    this.retake = retake;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params, and attaching is done just below. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_face_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceRecognitionBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. For
    // example, with action_text and auth_step found but back absent, id is R.id.back and the
    // remaining four lookups never run.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.auth_step;
      LinearLayout authStep = ViewBindings.findChildViewById(rootView, id);
      if (authStep == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.submit;
      VariableStateButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ActivityFaceRecognitionBinding((LinearLayout) rootView, actionText, authStep, back, hintLayout, preview, retake, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name from getResourceName, of the form package:id/back in the
    // example above, so the missing view can be traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
