/*
 * Wraps the activity_base_function_post layout so callers get the back text view, the Toolbar and
 * the WebView as fields. inflate builds the tree, and bind finds the three children under its
 * root. bind either returns the binding or throws, naming the first child that is missing.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_base_function_post that its callers read, each found by its id.
 */
public final class ActivityBaseFunctionPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final WebView mWebView;

  public ActivityBaseFunctionPostBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull Toolbar mToolbar, @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.back = back;
    this.mToolbar = mToolbar;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFunctionPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFunctionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; with true, addView below is
    // called on it.
    View root = inflater.inflate(R.layout.activity_base_function_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFunctionPostBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Checks run back, m_toolbar, m_web_view. If m_toolbar is absent, the message names it and the
    // WebView lookup never runs.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.m_web_view;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new ActivityBaseFunctionPostBinding((LinearLayout) rootView, back, mToolbar, mWebView);
    }
    // Using the resource name rather than the raw int makes the failing id readable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
