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

/**
 * Holds the views of dialog_live_bottom_menu that its callers read, each found by its id.
 */
public final class DialogLiveBottomMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView t;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView v;

  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView u;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final LinearLayout k;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final TextView s;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView w;

  @NonNull
  public final ImageView g;

  @NonNull
  public final TextView y;

  @NonNull
  public final ImageView i;

  public DialogLiveBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView t, @NonNull ImageView d, @NonNull TextView v, @NonNull ImageView f, @NonNull TextView u, @NonNull LinearLayout p, @NonNull LinearLayout m, @NonNull LinearLayout o, @NonNull LinearLayout j, @NonNull LinearLayout q, @NonNull LinearLayout k, @NonNull LinearLayout l, @NonNull LinearLayout n, @NonNull TextView s, @NonNull ImageView c, @NonNull TextView w, @NonNull ImageView g, @NonNull TextView y, @NonNull ImageView i) {
    this.rootView = rootView;
    this.t = t;
    this.d = d;
    this.v = v;
    this.f = f;
    this.u = u;
    this.p = p;
    this.m = m;
    this.o = o;
    this.j = j;
    this.q = q;
    this.k = k;
    this.l = l;
    this.n = n;
    this.s = s;
    this.c = c;
    this.w = w;
    this.g = g;
    this.y = y;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMenuBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.tv_screen_live_bottom_menu;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.iv_screen_live_bottom_menu;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_mirror_live_bottom_menu;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.iv_mirror_live_bottom_menu;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tv_screen_bottom_menu;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.ll_switch_camera_bottom_menu;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.ll_screen_bottom_menu;
      LinearLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.ll_splash_bottom_menu;
      LinearLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.ll_fengmian_bottom_menu;
      LinearLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.ll_voice_camera_bottom_menu;
      LinearLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.ll_filter_camera_bottom_menu;
      LinearLayout k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.ll_mirror_live_camera_bottom_menu;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.ll_screen_live_camera_bottom_menu;
      LinearLayout n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_filter_bottom_menu;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.iv_filter_bottom_menu;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_splash_bottom_menu;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.iv_splash_bottom_menu;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tv_voice_bottom_menu;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.iv_voice_bottom_menu;
      ImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      return new DialogLiveBottomMenuBinding((LinearLayout) rootView, t, d, v, f, u, p, m, o, j, q, k, l, n, s, c, w, g, y, i);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
