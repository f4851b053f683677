/*
 * Binds an inflated layout_cover_startlive_processing layout, whose root is a LinearLayout, to ten
 * required children: two ImageViews, a LinearLayout, two EditTexts, two TextViews and three views
 * held only as plain View. The inflate overloads inflate the layout and hand the root to bind,
 * which also works on a view inflated elsewhere. bind searches for the children in declaration
 * order and keeps the id under test in a local. At the first missing child it leaves the labelled
 * block and throws a NullPointerException with that id's resource name, so a binding returned by
 * bind has every field non-null.
 */
package com.brivatix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of layout_cover_startlive_processing that its callers read, each found by its id.
 */
public final class LayoutCoverStartliveProcessingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddCoverStartliveProcessing;

  @NonNull
  public final ImageView ivCoverStartliveProcessing;

  @NonNull
  public final LinearLayout llCoverStartliveProcessing;

  @NonNull
  public final EditText etTitleStartliveProcessing;

  @NonNull
  public final TextView tvTitleHintStartliveProcessing;

  @NonNull
  public final EditText etBulletinStartliveProcessing;

  @NonNull
  public final TextView tvBulletinCountStartliveProcessing;

  /**
   * This field and the two after it are typed as plain View, so any view class with the matching
   * id satisfies bind's lookup.
   */
  @NonNull
  public final View viewReserveLineStartliveProcessing;

  @NonNull
  public final View viewTitleLineStartliveProcessing;

  @NonNull
  public final View viewBulletinLineStartliveProcessing;

  public LayoutCoverStartliveProcessingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddCoverStartliveProcessing, @NonNull ImageView ivCoverStartliveProcessing, @NonNull LinearLayout llCoverStartliveProcessing, @NonNull EditText etTitleStartliveProcessing, @NonNull TextView tvTitleHintStartliveProcessing, @NonNull EditText etBulletinStartliveProcessing, @NonNull TextView tvBulletinCountStartliveProcessing, @NonNull View viewReserveLineStartliveProcessing, @NonNull View viewTitleLineStartliveProcessing, @NonNull View viewBulletinLineStartliveProcessing) {
    this.rootView = rootView;
    this.ivAddCoverStartliveProcessing = ivAddCoverStartliveProcessing;
    this.ivCoverStartliveProcessing = ivCoverStartliveProcessing;
    this.llCoverStartliveProcessing = llCoverStartliveProcessing;
    this.etTitleStartliveProcessing = etTitleStartliveProcessing;
    this.tvTitleHintStartliveProcessing = tvTitleHintStartliveProcessing;
    this.etBulletinStartliveProcessing = etBulletinStartliveProcessing;
    this.tvBulletinCountStartliveProcessing = tvBulletinCountStartliveProcessing;
    this.viewReserveLineStartliveProcessing = viewReserveLineStartliveProcessing;
    this.viewTitleLineStartliveProcessing = viewTitleLineStartliveProcessing;
    this.viewBulletinLineStartliveProcessing = viewBulletinLineStartliveProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. addView then attaches the root when
    // attachToParent is true, which needs a non-null parent; otherwise parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_cover_startlive_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoverStartliveProcessingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Worked case: if the two ImageViews, the cover LinearLayout and the title EditText are found
    // but tv_title_hint_startlive_processing is not, the fifth check breaks out with id holding
    // that resource, and the last five children are never searched for.
    missingId: {
      id = R.id.iv_add_cover_startlive_processing;
      ImageView ivAddCoverStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoverStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.iv_cover_startlive_processing;
      ImageView ivCoverStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.ll_cover_startlive_processing;
      LinearLayout llCoverStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (llCoverStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.et_title_startlive_processing;
      // If the view with this id is not an EditText, the assignment throws ClassCastException
      // before the null check can report it.
      EditText etTitleStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (etTitleStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_startlive_processing;
      TextView tvTitleHintStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.et_bulletin_startlive_processing;
      EditText etBulletinStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (etBulletinStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.tv_bulletin_count_startlive_processing;
      TextView tvBulletinCountStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletinCountStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.view_reserve_line_startlive_processing;
      // Typed as View, so no cast can fail here; only the absence of the id stops the binding.
      View viewReserveLineStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewReserveLineStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.view_title_line_startlive_processing;
      View viewTitleLineStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleLineStartliveProcessing == null) {
        break missingId;
      }

      id = R.id.view_bulletin_line_startlive_processing;
      View viewBulletinLineStartliveProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewBulletinLineStartliveProcessing == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // ten lookups have passed.
      return new LayoutCoverStartliveProcessingBinding((LinearLayout) rootView, ivAddCoverStartliveProcessing, ivCoverStartliveProcessing, llCoverStartliveProcessing, etTitleStartliveProcessing, tvTitleHintStartliveProcessing, etBulletinStartliveProcessing, tvBulletinCountStartliveProcessing, viewReserveLineStartliveProcessing, viewTitleLineStartliveProcessing, viewBulletinLineStartliveProcessing);
    }
    // getResourceName turns the int id into its full resource name for the message. It runs only
    // after a break, when id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
