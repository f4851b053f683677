/*
 * Resolves the views of the dialog_ccb_white_confirm layout, including two VariableStateButton
 * instances, into final fields. The inflate methods create the tree and hand its root to bind.
 * bind looks up ten required children in a fixed order and throws for the first absent one. Only
 * when all are found does it build the binding around the root cast to LinearLayout. After that
 * the binding holds references and returns the root, nothing more.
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
 * Holds the views of dialog_ccb_white_confirm that its callers read, each found by its id.
 */
public final class DialogCcbWhiteConfirmBinding implements ViewBinding {
  /**
   * The same root that bind was given; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VariableStateButton btnCancel;

  @NonNull
  public final VariableStateButton btnOk;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final ImageView imvPrivacy;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvH5Name;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Assigns the eleven references as passed. The public constructor performs no lookup, so the
   * non-null guarantee comes from bind.
   */
  public DialogCcbWhiteConfirmBinding(@NonNull LinearLayout rootView, @NonNull VariableStateButton btnCancel, @NonNull VariableStateButton btnOk, @NonNull ImageView imvAvatar, @NonNull ImageView imvPrivacy, @NonNull TextView tvAgreement, @NonNull TextView tvDes, @NonNull TextView tvH5Name, @NonNull TextView tvPhone, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imvAvatar = imvAvatar;
    this.imvPrivacy = imvPrivacy;
    this.tvAgreement = tvAgreement;
    this.tvDes = tvDes;
    this.tvH5Name = tvH5Name;
    this.tvPhone = tvPhone;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCcbWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and no container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcbWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate, so the returned view is the dialog layout's root rather than
    // parent. addView attaches it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ccb_white_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcbWhiteConfirmBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // The cast to VariableStateButton happens on this assignment, so a view with this id of
      // another class throws ClassCastException instead of reaching the missing-view path.
      id = R.id.btn_cancel;
      VariableStateButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      VariableStateButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imv_avatar;
      ImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imv_privacy;
      ImageView imvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_h5_name;
      TextView tvH5Name = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Name == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Searched last; it is only reached once the nine lookups before it succeeded.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every required child was found; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new DialogCcbWhiteConfirmBinding((LinearLayout) rootView, btnCancel, btnOk, imvAvatar, imvPrivacy, tvAgreement, tvDes, tvH5Name, tvPhone, tvUserInfo, tvUserName);
    }
    // id names the first missing child in lookup order, for example R.id.imv_privacy when both it
    // and tv_phone are absent, and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
