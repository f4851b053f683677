/*
 * Connects the views of the person-detail screen to fields of PersonDetailActivity and routes taps
 * on ten of them to its onClick, then undoes all of that in unbind. The two-argument constructor
 * looks each id up under a root view, checks its class and stores it on the activity. For
 * clickable views this class also keeps its own reference, so the listener can be removed later.
 * Construction must run on the UI thread after the layout is inflated. Unbind may be called only
 * once, and afterwards the activity's bound fields are null.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

/**
 * Holds the bound activity while the bindings are live; a null target means unbind has already
 * run.
 */
public class PersonDetailActivity_ViewBinding implements Unbinder {
  public PersonDetailActivity target;

  /**
   * The ten view fields in this class hold the views that got a click listener. They are kept here
   * because four of them (finish, gender, avatar, level) have no field on the activity, and unbind
   * still needs them to detach the listener.
   */
  public View viewPhone;

  public View viewBirthday;

  public View viewSignature;

  public View viewAddress;

  public View viewUsername;

  public View viewAuth;

  public View viewFinish;

  public View viewGender;

  public View viewAvatar;

  public View viewLevel;

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches by id under source. A missing id, or a view that is not an instance of
   * the named class, stops binding with an exception whose message uses the description string,
   * e.g. "field 'tvTitle'". So a layout change that drops or retypes any of these ids breaks the
   * screen at construction.
   */
  @UiThread
  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; the lines after it do
    // the same in two steps.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img_head = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'", ImageView.class);
    target.tvPhone = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhoneNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tv_gender = Utils.castView(Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'"), R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_signature = Utils.castView(Utils.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'"), R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_birthday = Utils.castView(Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'"), R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_username = Utils.castView(Utils.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_percent = Utils.castView(Utils.findRequiredView(source, R.id.tv_percent, "field 'tv_percent'"), R.id.tv_percent, "field 'tv_percent'", TextView.class);
    // This view is both a field and a click target, so it is found once and reused for the cast,
    // the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.phone_view, "field 'phone_view' and method 'onClick'");
    target.phone_view = Utils.castView(view, R.id.phone_view, "field 'phone_view'", RelativeLayout.class);
    viewPhone = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished with
    // the previous debounced tap, so a quick double tap runs onClick once. Every listener here
    // calls the same onClick, which must tell the sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_view, "field 'birthday_view' and method 'onClick'");
    target.birthday_view = Utils.castView(view, R.id.birthday_view, "field 'birthday_view'", RelativeLayout.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signature_view, "field 'signature_view' and method 'onClick'");
    target.signature_view = Utils.castView(view, R.id.signature_view, "field 'signature_view'", RelativeLayout.class);
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_next = Utils.castView(Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next'"), R.id.btn_next, "field 'btn_next'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imvUserNameForward = Utils.castView(Utils.findRequiredView(source, R.id.icon_username_forward, "field 'imvUserNameForward'"), R.id.icon_username_forward, "field 'imvUserNameForward'", ImageView.class);
    target.tvRename = Utils.castView(Utils.findRequiredView(source, R.id.tv_rename, "field 'tvRename'"), R.id.tv_rename, "field 'tvRename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_username, "field 'rlUsername' and method 'onClick'");
    target.rlUsername = Utils.castView(view, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_auth_list = Utils.castView(Utils.findRequiredView(source, R.id.ll_auth_list, "field 'll_auth_list'"), R.id.ll_auth_list, "field 'll_auth_list'", LinearLayout.class);
    // Bound as plain View with no cast, so any widget class under this id is accepted.
    target.v_long_line = Utils.findRequiredView(source, R.id.v_long_line, "field 'v_long_line'");
    target.v_short_line = Utils.findRequiredView(source, R.id.v_short_line, "field 'v_short_line'");
    target.register_time = Utils.castView(Utils.findRequiredView(source, R.id.register_time, "field 'register_time'"), R.id.register_time, "field 'register_time'", RelativeLayout.class);
    target.tv_register_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_register_name, "field 'tv_register_name'"), R.id.tv_register_name, "field 'tv_register_name'", TextView.class);
    target.tv_register_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_register_time, "field 'tv_register_time'"), R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
    target.rl_item_chat = Utils.castView(Utils.findRequiredView(source, R.id.rl_item_chat, "field 'rl_item_chat'"), R.id.rl_item_chat, "field 'rl_item_chat'", RelativeLayout.class);
    target.ivAudit = Utils.castView(Utils.findRequiredView(source, R.id.iv_audit_person_detail, "field 'ivAudit'"), R.id.iv_audit_person_detail, "field 'ivAudit'", ImageView.class);
    target.lineAuth = Utils.findRequiredView(source, R.id.auth_line, "field 'lineAuth'");
    view = Utils.findRequiredView(source, R.id.auth_view, "field 'rlAuth' and method 'onClick'");
    target.rlAuth = Utils.castView(view, R.id.auth_view, "field 'rlAuth'", RelativeLayout.class);
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAuth = Utils.castView(Utils.findRequiredView(source, R.id.icon_auth, "field 'ivAuth'"), R.id.icon_auth, "field 'ivAuth'", ImageView.class);
    target.tvAuth = Utils.castView(Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'"), R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.levelTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_level, "field 'levelTv'"), R.id.tv_level, "field 'levelTv'", TextView.class);
    // rl_finish, gender_view, avatar_view and level_view are click targets only. They get no
    // activity field, so the reference stored here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_view, "method 'onClick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_view, "method 'onClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_view, "method 'onClick'");
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call
    // finds null and throws IllegalStateException instead of running again.
    PersonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity holds no views after unbinding.
    // Any later use of these fields in the activity gives a NullPointerException.
    target.tvTitle = null;
    target.img_head = null;
    target.tvPhone = null;
    target.tvPhoneNum = null;
    target.tv_gender = null;
    target.tv_signature = null;
    target.tv_birthday = null;
    target.tv_username = null;
    target.tv_percent = null;
    target.phone_view = null;
    target.birthday_view = null;
    target.signature_view = null;
    target.btn_next = null;
    target.rlAddress = null;
    target.imvUserNameForward = null;
    target.tvRename = null;
    target.rlUsername = null;
    target.ll_auth_list = null;
    target.v_long_line = null;
    target.v_short_line = null;
    target.register_time = null;
    target.tv_register_name = null;
    target.tv_register_time = null;
    target.rl_item_chat = null;
    target.ivAudit = null;
    target.lineAuth = null;
    target.rlAuth = null;
    target.ivAuth = null;
    target.tvAuth = null;
    target.levelTv = null;

    // Detaching each listener drops the view's reference to the anonymous class, which captured
    // the activity as target. The view fields are dereferenced without null checks, so this relies
    // on the constructor having completed.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
  }
}
