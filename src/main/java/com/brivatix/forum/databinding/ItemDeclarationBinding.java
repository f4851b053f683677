/*
 * Binds an inflated item_declaration layout, a LinearLayout root, to six required children: two
 * TextViews, two LinearLayouts, an ImageView and an EditText. The inflate overloads inflate the
 * layout and pass the root to bind, which can also take a view that is already inflated. bind
 * looks each child up in declaration order and, at the first miss, throws a NullPointerException
 * carrying that id's resource name.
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
 * Holds the views of item_declaration that its callers read, each found by its id.
 */
public final class ItemDeclarationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView imvChoose;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final EditText etOther;

  public ItemDeclarationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMark, @NonNull TextView tvDesc, @NonNull LinearLayout llItem, @NonNull ImageView imvChoose, @NonNull LinearLayout llOther, @NonNull EditText etOther) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.tvDesc = tvDesc;
    this.llItem = llItem;
    this.imvChoose = imvChoose;
    this.llOther = llOther;
    this.etOther = etOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView call does that when attachToParent is true, which
    // requires a non-null parent. Otherwise parent only lends layout params.
    View root = inflater.inflate(R.layout.item_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeclarationBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Example: if tv_mark, tv_desc, ll_item and imv_choose exist but ll_other does not, control
    // breaks out with id equal to R.id.ll_other, and et_other is not searched for.
    missingId: {
      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.imv_choose;
      ImageView imvChoose = ViewBindings.findChildViewById(rootView, id);
      if (imvChoose == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.et_other;
      // A view with id et_other that is not an EditText makes the assignment throw
      // ClassCastException before the null check is reached.
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDeclarationBinding((LinearLayout) rootView, tvMark, tvDesc, llItem, imvChoose, llOther, etOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
