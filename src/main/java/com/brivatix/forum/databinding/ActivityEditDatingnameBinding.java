/*
 * Inflates or wraps the activity_edit_datingname layout and exposes its root LinearLayout with
 * five required children: back and copy Buttons, a nickname EditText, a RecyclerView and a save
 * TextView. Both inflate overloads pass the new tree to bind. Bind finds each child by id in that
 * order and builds the holder when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_edit_datingname that its callers read, each found by its id.
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final RecyclerView rvNames;

  @NonNull
  public final TextView tvSave;

  /**
   * Stores the views as given with no checks; the fields are final, so a holder cannot be
   * repointed at other views later.
   */
  public ActivityEditDatingnameBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnCopy, @NonNull EditText etNickname, @NonNull RecyclerView rvNames, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.etNickname = etNickname;
    this.rvNames = rvNames;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; the addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_datingname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDatingnameBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each step records its id before searching, so a break leaves id on the failed one. Example:
    // if et_nickname is missing, btn_back and btn_copy pass, id becomes R.id.et_nickname, and
    // rv_names and tv_save are not searched.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.rv_names;
      RecyclerView rvNames = ViewBindings.findChildViewById(rootView, id);
      if (rvNames == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEditDatingnameBinding((LinearLayout) rootView, btnBack, btnCopy, etNickname, rvNames, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
