/*
 * Binds the identification screen: inflate builds the tree from activity_identification and passes
 * its root to bind. bind looks up nine required views in a fixed order and stores them with the
 * root as final fields. The holder does no setup of its own: the RecyclerView gets no adapter or
 * layout manager here, and the name and id card fields are plain TextViews, so callers fill all of
 * them. A missing view makes bind throw rather than return a partial binding.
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

/**
 * Holds the views of activity_identification that its callers read, each found by its id.
 */
public final class ActivityIdentificationBinding implements ViewBinding {
  /**
   * Root LinearLayout handed to bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView idCardInput;

  @NonNull
  public final TextView infoIdentification;

  @NonNull
  public final RecyclerView linkedPhoneList;

  @NonNull
  public final LinearLayout linkedPhoneTip;

  @NonNull
  public final TextView linkedPhoneTitle;

  @NonNull
  public final TextView nameInput;

  @NonNull
  public final TextView noLinkedPhone;

  @NonNull
  public final TextView submit;

  public ActivityIdentificationBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView idCardInput, @NonNull TextView infoIdentification, @NonNull RecyclerView linkedPhoneList, @NonNull LinearLayout linkedPhoneTip, @NonNull TextView linkedPhoneTitle, @NonNull TextView nameInput, @NonNull TextView noLinkedPhone, @NonNull TextView submit) {
    this.rootView = rootView;
    this.back = back;
    this.idCardInput = idCardInput;
    this.infoIdentification = infoIdentification;
    this.linkedPhoneList = linkedPhoneList;
    this.linkedPhoneTip = linkedPhoneTip;
    this.linkedPhoneTitle = linkedPhoneTitle;
    this.nameInput = nameInput;
    this.noLinkedPhone = noLinkedPhone;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root as the inflated
    // layout's own root rather than the parent. bind needs that root so it can cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Lookups run top to bottom and stop at the first null. With the first six views present but
    // name_input absent, id ends as R.id.name_input, and no_linked_phone and submit are never
    // searched.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.id_card_input;
      TextView idCardInput = ViewBindings.findChildViewById(rootView, id);
      if (idCardInput == null) {
        break missingId;
      }

      id = R.id.info_identification;
      TextView infoIdentification = ViewBindings.findChildViewById(rootView, id);
      if (infoIdentification == null) {
        break missingId;
      }

      id = R.id.linked_phone_list;
      RecyclerView linkedPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (linkedPhoneList == null) {
        break missingId;
      }

      id = R.id.linked_phone_tip;
      LinearLayout linkedPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (linkedPhoneTip == null) {
        break missingId;
      }

      id = R.id.linked_phone_title;
      TextView linkedPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkedPhoneTitle == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.no_linked_phone;
      TextView noLinkedPhone = ViewBindings.findChildViewById(rootView, id);
      if (noLinkedPhone == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after all nine lookups
      // have succeeded.
      return new ActivityIdentificationBinding((LinearLayout) rootView, back, idCardInput, infoIdentification, linkedPhoneList, linkedPhoneTip, linkedPhoneTitle, nameInput, noLinkedPhone, submit);
    }
    // Converts the int id held at the break into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
