/*
 * Builds the binding for activity_accountinfo in one of two ways: inflate it, or bind an existing
 * root. bind finds thirteen required children in a fixed order and throws a NullPointerException
 * naming the first id that is absent. The inflate overloads never attach during inflation; they
 * add the root to the parent afterwards when asked, and then bind it. The constructor only stores
 * what bind found, so a binding built through bind has every field non-null.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LayerIconsAvatar;

/**
 * Holds the views of activity_accountinfo that its callers read, each found by its id.
 */
public final class ActivityAccountinfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayerIconsAvatar avatarAccountinfo;

  @NonNull
  public final Button btnAuthAccountinfo;

  /**
   * The divider is typed as a plain View, so any view class in the layout under this id is
   * accepted.
   */
  @NonNull
  public final View dividerPhoneAccountinfo;

  @NonNull
  public final ImageView ivBackAccountinfo;

  @NonNull
  public final LinearLayout llAuthAccountinfo;

  @NonNull
  public final LinearLayout llPersonAccountinfo;

  @NonNull
  public final LinearLayout llPhoneAccountinfo;

  @NonNull
  public final RecyclerView rvAccountinfo;

  @NonNull
  public final TextView tvIpAccountinfo;

  @NonNull
  public final TextView tvNameAccountinfo;

  @NonNull
  public final TextView tvPhoneAccountinfo;

  @NonNull
  public final TextView tvReportAccountinfo;

  @NonNull
  public final TextView tvTypeAccountinfo;

  /**
   * Arguments follow the same order that bind checks and passes them, root first.
   */
  public ActivityAccountinfoBinding(@NonNull LinearLayout rootView, @NonNull LayerIconsAvatar avatarAccountinfo, @NonNull Button btnAuthAccountinfo, @NonNull View dividerPhoneAccountinfo, @NonNull ImageView ivBackAccountinfo, @NonNull LinearLayout llAuthAccountinfo, @NonNull LinearLayout llPersonAccountinfo, @NonNull LinearLayout llPhoneAccountinfo, @NonNull RecyclerView rvAccountinfo, @NonNull TextView tvIpAccountinfo, @NonNull TextView tvNameAccountinfo, @NonNull TextView tvPhoneAccountinfo, @NonNull TextView tvReportAccountinfo, @NonNull TextView tvTypeAccountinfo) {
    this.rootView = rootView;
    this.avatarAccountinfo = avatarAccountinfo;
    this.btnAuthAccountinfo = btnAuthAccountinfo;
    this.dividerPhoneAccountinfo = dividerPhoneAccountinfo;
    this.ivBackAccountinfo = ivBackAccountinfo;
    this.llAuthAccountinfo = llAuthAccountinfo;
    this.llPersonAccountinfo = llPersonAccountinfo;
    this.llPhoneAccountinfo = llPhoneAccountinfo;
    this.rvAccountinfo = rvAccountinfo;
    this.tvIpAccountinfo = tvIpAccountinfo;
    this.tvNameAccountinfo = tvNameAccountinfo;
    this.tvPhoneAccountinfo = tvPhoneAccountinfo;
    this.tvReportAccountinfo = tvReportAccountinfo;
    this.tvTypeAccountinfo = tvTypeAccountinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without attaching it.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_accountinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountinfoBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Any break jumps past the return to the throw, with id holding the first child that was not
    // found.
    missingId: {
      id = R.id.avatar_accountinfo;
      // findChildViewById is generic, so the variable's declared type sets the cast. A view of a
      // different class under this id throws ClassCastException rather than breaking out.
      LayerIconsAvatar avatarAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (avatarAccountinfo == null) {
        break missingId;
      }

      // Order decides the error: if both the auth button and the phone row are missing, the
      // message names the auth button's id.
      id = R.id.btn_auth_accountinfo;
      Button btnAuthAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthAccountinfo == null) {
        break missingId;
      }

      id = R.id.divider_phone_accountinfo;
      View dividerPhoneAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhoneAccountinfo == null) {
        break missingId;
      }

      id = R.id.iv_back_accountinfo;
      ImageView ivBackAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBackAccountinfo == null) {
        break missingId;
      }

      id = R.id.ll_auth_accountinfo;
      LinearLayout llAuthAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthAccountinfo == null) {
        break missingId;
      }

      id = R.id.ll_person_accountinfo;
      LinearLayout llPersonAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonAccountinfo == null) {
        break missingId;
      }

      id = R.id.ll_phone_accountinfo;
      LinearLayout llPhoneAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneAccountinfo == null) {
        break missingId;
      }

      id = R.id.rv_accountinfo;
      // The list is typed as the AndroidX RecyclerView, so the layout's view under this id must be
      // that class or a subclass.
      RecyclerView rvAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountinfo == null) {
        break missingId;
      }

      id = R.id.tv_ip_accountinfo;
      TextView tvIpAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAccountinfo == null) {
        break missingId;
      }

      id = R.id.tv_name_accountinfo;
      TextView tvNameAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAccountinfo == null) {
        break missingId;
      }

      id = R.id.tv_phone_accountinfo;
      TextView tvPhoneAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAccountinfo == null) {
        break missingId;
      }

      id = R.id.tv_report_accountinfo;
      TextView tvReportAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReportAccountinfo == null) {
        break missingId;
      }

      id = R.id.tv_type_accountinfo;
      TextView tvTypeAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAccountinfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityAccountinfoBinding((LinearLayout) rootView, avatarAccountinfo, btnAuthAccountinfo, dividerPhoneAccountinfo, ivBackAccountinfo, llAuthAccountinfo, llPersonAccountinfo, llPhoneAccountinfo, rvAccountinfo, tvIpAccountinfo, tvNameAccountinfo, tvPhoneAccountinfo, tvReportAccountinfo, tvTypeAccountinfo);
    }
    // getResourceName returns the package:type/entry form, so a missing name row gives a message
    // ending in :id/tv_name_accountinfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
