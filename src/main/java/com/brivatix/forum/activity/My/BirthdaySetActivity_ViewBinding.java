/*
 * Binds seven views of the birthday screen to activity fields and sends clicks on the close row,
 * the save label and the birthday row to the activity's onClick. Each of those three views gets a
 * debouncing listener and is kept here so unbind() can detach it. unbind() nulls the fields and
 * may run only once.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.wedgit.date.CustomDatePicker;

public class BirthdaySetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind is detected.
   */
  public BirthdaySetActivity target;

  /**
   * Kept only so unbind() can remove the click listeners from these three views.
   */
  public View rlFinish;

  public View tvSaveView;

  public View rlBirthdayView;

  @UiThread
  public BirthdaySetActivity_ViewBinding(BirthdaySetActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdaySetActivity_ViewBinding(final BirthdaySetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text is used only in that error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_finish_birthday, "field 'rl_finnish' and method 'onClick'");
    target.rl_finnish = Utils.castView(view, R.id.rl_finish_birthday, "field 'rl_finnish'", RelativeLayout.class);
    rlFinish = view;
    // Repeat clicks that arrive before the previous click has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_birthday, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save_birthday, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toggle gets no click listener here; the activity sets its own change listener in init.
    target.tbBaomi = Utils.castView(Utils.findRequiredView(source, R.id.tb_baomi_birthday, "field 'tbBaomi'"), R.id.tb_baomi_birthday, "field 'tbBaomi'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBirthday = Utils.castView(Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvXingzuo = Utils.castView(Utils.findRequiredView(source, R.id.tv_xingzuo_birthday, "field 'tvXingzuo'"), R.id.tv_xingzuo_birthday, "field 'tvXingzuo'", TextView.class);
    target.datePickerView = Utils.castView(Utils.findRequiredView(source, R.id.datePickerView, "field 'datePickerView'"), R.id.datePickerView, "field 'datePickerView'", CustomDatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdaySetActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finnish = null;
    target.tvSave = null;
    target.tbBaomi = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.tvXingzuo = null;
    target.datePickerView = null;

    // Detaching the listeners releases the anonymous listeners, which hold the activity.
    rlFinish.setOnClickListener(null);
    rlFinish = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
  }
}
