/*
 * Wraps the activity_private_protect layout: a root LinearLayout holding text items, a permission
 * RecyclerView and three toggles. inflate produces the layout root and passes it to bind. bind
 * finds the eight required children in a fixed order and either constructs the holder or throws
 * with the resource name of the first one it misses. Nothing is shared or mutable beyond the final
 * view references.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

/**
 * Holds the views of activity_private_protect that its callers read, each found by its id.
 */
public final class ActivityPrivateProtectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView personInfoGuide;

  /**
   * The three toggle fields use ToggleButton from com.brivatix.forum.wedgit, as imported, not the
   * android.widget class of the same name, so children with these ids must be that class.
   */
  @NonNull
  public final ToggleButton personalizedAdToggle;

  @NonNull
  public final ToggleButton readHistoryToggle;

  @NonNull
  public final TextView revokeAgreement;

  @NonNull
  public final ToggleButton searchHistoryToggle;

  public ActivityPrivateProtectBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull RecyclerView permissionList, @NonNull TextView permissionTitle, @NonNull TextView personInfoGuide, @NonNull ToggleButton personalizedAdToggle, @NonNull ToggleButton readHistoryToggle, @NonNull TextView revokeAgreement, @NonNull ToggleButton searchHistoryToggle) {
    this.rootView = rootView;
    this.back = back;
    this.permissionList = permissionList;
    this.permissionTitle = permissionTitle;
    this.personInfoGuide = personInfoGuide;
    this.personalizedAdToggle = personalizedAdToggle;
    this.readHistoryToggle = readHistoryToggle;
    this.revokeAgreement = revokeAgreement;
    this.searchHistoryToggle = searchHistoryToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateProtectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_private_protect, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateProtectBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // A failed lookup breaks out of this block and skips the return, so only a root with all eight
    // children yields a holder.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.permission_list;
      RecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.person_info_guide;
      TextView personInfoGuide = ViewBindings.findChildViewById(rootView, id);
      if (personInfoGuide == null) {
        break missingId;
      }

      id = R.id.personalized_ad_toggle;
      ToggleButton personalizedAdToggle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedAdToggle == null) {
        break missingId;
      }

      // Example: with back through personalized_ad_toggle found but read_history_toggle absent, id
      // still equals R.id.read_history_toggle at the break, so the exception names it.
      id = R.id.read_history_toggle;
      ToggleButton readHistoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (readHistoryToggle == null) {
        break missingId;
      }

      id = R.id.revoke_agreement;
      TextView revokeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (revokeAgreement == null) {
        break missingId;
      }

      id = R.id.search_history_toggle;
      ToggleButton searchHistoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryToggle == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityPrivateProtectBinding((LinearLayout) rootView, back, permissionList, permissionTitle, personInfoGuide, personalizedAdToggle, readHistoryToggle, revokeAgreement, searchHistoryToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
