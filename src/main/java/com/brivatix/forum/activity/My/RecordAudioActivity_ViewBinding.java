/*
 * Connects RecordAudioActivity's view fields to the views of its layout, sends clicks on three of
 * those views to the activity's onClick, and undoes both in unbind. The constructor looks up each
 * required view by id under a source view, casts it to the field's type and assigns it to the
 * activity. The three clickable views are also kept in this binding's own fields, so unbind can
 * still detach their listeners after clearing the activity's fields. unbind may run only once
 * after construction, because a second call finds target already null and throws.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class RecordAudioActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public RecordAudioActivity target;

  /**
   * Held here, not only in the activity, so that unbind can remove the listener after it has
   * nulled ll_yuyintiao on the target.
   */
  public View yuyintiaoView;

  public View deleteView;

  public View finishView;

  @UiThread
  public RecordAudioActivity_ViewBinding(RecordAudioActivity target) {
    // The one-argument form searches the window's decor view, so the lookups cover every view in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAudioActivity_ViewBinding(final RecordAudioActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when no view under source has the id, and the quoted description names the
    // field in that error. The cast then checks that the view matches the field's type.
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    target.tv_text_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_text_time, "field 'tv_text_time'"), R.id.tv_text_time, "field 'tv_text_time'", TextView.class);
    target.ll_time = Utils.castView(Utils.findRequiredView(source, R.id.ll_time, "field 'll_time'"), R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_second = Utils.castView(Utils.findRequiredView(source, R.id.tv_second, "field 'tv_second'"), R.id.tv_second, "field 'tv_second'", TextView.class);
    // One view object serves as the field value, the listener host and the stored reference. Its
    // description also names onClick because the click binding needs this view too.
    view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
    target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
    yuyintiaoView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs. All three
    // listeners pass the clicked view on, so the activity's single onClick can tell by the view's
    // id which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_description = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'tv_description'"), R.id.tv_description, "field 'tv_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_yuyin_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'"), R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
    target.btn_play_anim = Utils.castView(Utils.findRequiredView(source, R.id.btn_play_anim, "field 'btn_play_anim'"), R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tips = Utils.castView(Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.img_head = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAudioActivity target = this.target;
    // The first call nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_record = null;
    target.tv_text_time = null;
    target.ll_time = null;
    target.tv_second = null;
    target.ll_yuyintiao = null;
    target.tv_description = null;
    target.ll_delete = null;
    target.tv_yuyin_time = null;
    target.btn_play_anim = null;
    target.rl_finish = null;
    target.tv_tips = null;
    target.img_head = null;

    // Detaching the listeners matters because each anonymous listener captures target. Dropping
    // them and the stored views releases the last references this binding holds to the activity.
    yuyintiaoView.setOnClickListener(null);
    yuyintiaoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
