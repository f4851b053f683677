/*
 * Connects an edit-profile screen's layout to its activity. The constructor looks up each view by
 * resource id inside a source view and stores it in the matching field of the activity. It also
 * attaches a debounced click listener to every tappable row, and all of these forward to the
 * single activity method onClick(View). Views that need click handling are also kept in this
 * object's own fields so unbind() can later detach their listeners. The constructor must run on
 * the main thread after the activity's layout is in place, and unbind() may succeed only once per
 * instance: it nulls the activity's view fields, removes each listener added here and drops the
 * reference to the activity.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

/**
 * Implements Unbinder so the owning code can release all bindings through one call; besides the
 * activity, the only state held is the set of clickable views.
 */
public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared as the first effect of unbind(); a null value is what marks
   * the bindings as already released.
   */
  public EditPersonInfoActivity target;

  /**
   * Each ...View field keeps the clickable view independently of the activity's typed field, so
   * unbind() can still remove the listener after the activity's field has been nulled.
   */
  public View tvPreviewView;

  public View imgHeadView;

  public View rlBirthdayView;

  public View rlStatureView;

  public View rlWeightView;

  public View rlEducationView;

  public View rlProfessionView;

  public View rlIncomeView;

  public View rlAddrView;

  public View rlHopeView;

  public View rlCarView;

  public View rlFeelingView;

  public View tvLabelView;

  public View rlDeclarationView;

  public View flSyncAvatarView;

  public View tvCheckTextView;

  public View llSaveView;

  public View rlFinishView;

  public View rlGenderView;

  public View rlSettlementsView;

  public View rlFriendsAgeView;

  public View rlFriendsHeightView;

  public View rlIncomeFriendsView;

  /**
   * llAudioView, rlNickView and rlBakFriendsView have no matching field in the activity and are
   * reachable only through these fields, so for them unbind() clears a listener but no activity
   * field.
   */
  public View llAudioView;

  public View rlNickView;

  public View rlBakFriendsView;

  @UiThread
  public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup, view_percent, fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, letting callers bind against a view other than the decor view; every id
   * below must resolve inside source, and a failed lookup stops construction with the activity's
   * later fields left unset.
   */
  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    // Stored so unbind() can reach the activity later; the anonymous listeners use the final
    // parameter directly, so clearing this field does not detach them, which is why unbind()
    // removes them explicitly.
    this.target = target;

    // Reused scratch reference: each clickable view is looked up into it, then cast for the
    // activity field, remembered in this object's field and given its listener, in that order.
    View view;
    // view_percent is kept as a plain View, so no type check is made; any view class with that id
    // is accepted.
    target.view_percent = Utils.findRequiredView(source, R.id.view_percent, "field 'view_percent'");
    // The description string only feeds the error message: if the layout lacks
    // R.id.tv_preview_ablum, findRequiredView throws an IllegalStateException naming field
    // 'tvPreview' and method 'onClick'.
    view = Utils.findRequiredView(source, R.id.tv_preview_ablum, "field 'tvPreview' and method 'onClick'");
    // castView checks the found view against TextView and throws, again naming the field, if the
    // layout uses an incompatible class at this id.
    target.tvPreview = Utils.castView(view, R.id.tv_preview_ablum, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    // DebouncingOnClickListener gates clicks through a flag shared by all its instances and
    // re-enables it with a post to the main thread, so a second tap on any of these rows before
    // that post runs is dropped rather than delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row forwards to the same activity method with the tapped view as its
        // only argument, so what a given row does has to be decided in onClick from that view.
        target.onClick(v);
      }
    });
    // Views bound without a click handler are looked up and cast in one expression and never
    // stored here, since unbind() only needs to null the activity field for them.
    target.rv_content = Utils.castView(Utils.findRequiredView(source, R.id.rv_content, "field 'rv_content'"), R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_birthday = Utils.castView(Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'"), R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_constellation = Utils.castView(Utils.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'"), R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_audio = Utils.castView(Utils.findRequiredView(source, R.id.tv_audio, "field 'tv_audio'"), R.id.tv_audio, "field 'tv_audio'", TextView.class);
    // rl_photo_tips must be a FrameLayout or subclass in the layout, unlike most rows, which are
    // cast to RelativeLayout.
    target.rl_photo_tips = Utils.castView(Utils.findRequiredView(source, R.id.rl_photo_tips, "field 'rl_photo_tips'"), R.id.rl_photo_tips, "field 'rl_photo_tips'", FrameLayout.class);
    target.tv_value_profile_percent = Utils.castView(Utils.findRequiredView(source, R.id.tv_value_profile_percent, "field 'tv_value_profile_percent'"), R.id.tv_value_profile_percent, "field 'tv_value_profile_percent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stature, "field 'rl_stature' and method 'onClick'");
    target.rl_stature = Utils.castView(view, R.id.rl_stature, "field 'rl_stature'", RelativeLayout.class);
    rlStatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_stature = Utils.castView(Utils.findRequiredView(source, R.id.tv_stature, "field 'tv_stature'"), R.id.tv_stature, "field 'tv_stature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
    target.rl_weight = Utils.castView(view, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_weight = Utils.castView(Utils.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'"), R.id.tv_weight, "field 'tv_weight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_education, "field 'rl_education' and method 'onClick'");
    target.rl_education = Utils.castView(view, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
    rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_education = Utils.castView(Utils.findRequiredView(source, R.id.tv_education, "field 'tv_education'"), R.id.tv_education, "field 'tv_education'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_profession, "field 'rl_profession' and method 'onClick'");
    target.rl_profession = Utils.castView(view, R.id.rl_profession, "field 'rl_profession'", RelativeLayout.class);
    rlProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_profession = Utils.castView(Utils.findRequiredView(source, R.id.tv_profession, "field 'tv_profession'"), R.id.tv_profession, "field 'tv_profession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rl_income' and method 'onClick'");
    target.rl_income = Utils.castView(view, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    rlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_income = Utils.castView(Utils.findRequiredView(source, R.id.tv_income, "field 'tv_income'"), R.id.tv_income, "field 'tv_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rl_addr' and method 'onClick'");
    target.rl_addr = Utils.castView(view, R.id.rl_addr, "field 'rl_addr'", RelativeLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_hope is bound before tv_hope, and tv_addr comes after it; the order of lookups changes
    // nothing in the result except which missing id is reported first when several are absent.
    view = Utils.findRequiredView(source, R.id.rl_hope, "field 'rl_hope' and method 'onClick'");
    target.rl_hope = Utils.castView(view, R.id.rl_hope, "field 'rl_hope'", RelativeLayout.class);
    rlHopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_hope = Utils.castView(Utils.findRequiredView(source, R.id.tv_hope, "field 'tv_hope'"), R.id.tv_hope, "field 'tv_hope'", TextView.class);
    target.tv_addr = Utils.castView(Utils.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'"), R.id.tv_addr, "field 'tv_addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
    target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_car = Utils.castView(Utils.findRequiredView(source, R.id.tv_car, "field 'tv_car'"), R.id.tv_car, "field 'tv_car'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_feeling, "field 'rl_feeling' and method 'onClick'");
    target.rl_feeling = Utils.castView(view, R.id.rl_feeling, "field 'rl_feeling'", RelativeLayout.class);
    rlFeelingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_feeling = Utils.castView(Utils.findRequiredView(source, R.id.tv_feeling, "field 'tv_feeling'"), R.id.tv_feeling, "field 'tv_feeling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'onClick'");
    target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lab_tags is cast to RecyclerView, as rv_content is, so both ids must name RecyclerView
    // instances; no adapter or layout manager is attached to either here.
    target.lab_tags = Utils.castView(Utils.findRequiredView(source, R.id.lab_tags, "field 'lab_tags'"), R.id.lab_tags, "field 'lab_tags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_declaration, "field 'rl_declaration' and method 'onClick'");
    target.rl_declaration = Utils.castView(view, R.id.rl_declaration, "field 'rl_declaration'", RelativeLayout.class);
    rlDeclarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_description_content = Utils.castView(Utils.findRequiredView(source, R.id.tv_description_content, "field 'tv_description_content'"), R.id.tv_description_content, "field 'tv_description_content'", TextView.class);
    // fl_sync_avatar is the tap target, while iv_sync_unselect and iv_sync_select, bound right
    // after it, are plain ImageViews with no listener from this binding.
    view = Utils.findRequiredView(source, R.id.fl_sync_avatar, "field 'fl_sync_avatar' and method 'onClick'");
    target.fl_sync_avatar = Utils.castView(view, R.id.fl_sync_avatar, "field 'fl_sync_avatar'", FrameLayout.class);
    flSyncAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_sync_unselect = Utils.castView(Utils.findRequiredView(source, R.id.iv_sync_unselect, "field 'iv_sync_unselect'"), R.id.iv_sync_unselect, "field 'iv_sync_unselect'", ImageView.class);
    target.iv_sync_select = Utils.castView(Utils.findRequiredView(source, R.id.iv_sync_select, "field 'iv_sync_select'"), R.id.iv_sync_select, "field 'iv_sync_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_text, "field 'tv_check_text' and method 'onClick'");
    target.tv_check_text = Utils.castView(view, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
    tvCheckTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_commit and tv_commit1 receive no listener from this binding; the save tap target wired
    // here is ll_save, bound next.
    target.tv_commit = Utils.castView(Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'"), R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_commit1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_commit1, "field 'tv_commit1'"), R.id.tv_commit1, "field 'tv_commit1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_finish is wired exactly like the rows, so nothing in this binding distinguishes its tap
    // from any other click beyond the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_set_header = Utils.castView(Utils.findRequiredView(source, R.id.ll_set_header, "field 'll_set_header'"), R.id.ll_set_header, "field 'll_set_header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
    target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_gender = Utils.castView(Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'"), R.id.tv_gender, "field 'tv_gender'", TextView.class);
    // iv_video_status and iv_dec_status are only looked up as ImageViews; no state or listener is
    // set on them here.
    target.iv_video_status = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_status, "field 'iv_video_status'"), R.id.iv_video_status, "field 'iv_video_status'", ImageView.class);
    target.iv_dec_status = Utils.castView(Utils.findRequiredView(source, R.id.iv_dec_status, "field 'iv_dec_status'"), R.id.iv_dec_status, "field 'iv_dec_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_settlements, "field 'rl_settlements' and method 'onClick'");
    target.rl_settlements = Utils.castView(view, R.id.rl_settlements, "field 'rl_settlements'", RelativeLayout.class);
    rlSettlementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_settlements = Utils.castView(Utils.findRequiredView(source, R.id.tv_settlements, "field 'tv_settlements'"), R.id.tv_settlements, "field 'tv_settlements'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_friends_age, "field 'rl_friends_age' and method 'onClick'");
    target.rl_friends_age = Utils.castView(view, R.id.rl_friends_age, "field 'rl_friends_age'", RelativeLayout.class);
    rlFriendsAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_fage = Utils.castView(Utils.findRequiredView(source, R.id.tv_fage, "field 'tv_fage'"), R.id.tv_fage, "field 'tv_fage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_friends_height, "field 'rl_friends_height' and method 'onClick'");
    target.rl_friends_height = Utils.castView(view, R.id.rl_friends_height, "field 'rl_friends_height'", RelativeLayout.class);
    rlFriendsHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_fheight = Utils.castView(Utils.findRequiredView(source, R.id.tv_fheight, "field 'tv_fheight'"), R.id.tv_fheight, "field 'tv_fheight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income_friends, "field 'rl_income_friends' and method 'onClick'");
    target.rl_income_friends = Utils.castView(view, R.id.rl_income_friends, "field 'rl_income_friends'", RelativeLayout.class);
    rlIncomeFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_fincome = Utils.castView(Utils.findRequiredView(source, R.id.tv_fincome, "field 'tv_fincome'"), R.id.tv_fincome, "field 'tv_fincome'", TextView.class);
    // tv_bakinfo is the only EditText bound here, so a plain TextView at this id fails the cast
    // even though the field name starts with tv_.
    target.tv_bakinfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_bakinfo, "field 'tv_bakinfo'"), R.id.tv_bakinfo, "field 'tv_bakinfo'", EditText.class);
    // For rootView and scrollView the field names differ from the ids: rootView comes from
    // R.id.rl_root and scrollView from R.id.sv_con, and any error message names the field.
    target.rootView = Utils.castView(Utils.findRequiredView(source, R.id.rl_root, "field 'rootView'"), R.id.rl_root, "field 'rootView'", RelativeLayout.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.sv_con, "field 'scrollView'"), R.id.sv_con, "field 'scrollView'", ScrollView.class);
    // The last three lookups carry only "method 'onClick'": the views serve solely as click
    // sources, no activity field receives them and no cast is performed, so any View subclass with
    // these ids is accepted.
    view = Utils.findRequiredView(source, R.id.ll_audio, "method 'onClick'");
    llAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bak_friends, "method 'onClick'");
    rlBakFriendsView = view;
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
    // Copied to a local so the field can be nulled at once while the remaining statements still
    // reach the activity.
    EditPersonInfoActivity target = this.target;
    // Guards against repeat calls: after the first unbind() the field is null, so a second call
    // throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the activity's references to the views, and any later
    // access to one of these fields yields null rather than a stale view.
    target.view_percent = null;
    target.tvPreview = null;
    target.rv_content = null;
    target.img_head = null;
    target.tvTitle = null;
    target.tv_name = null;
    target.tv_birthday = null;
    target.tv_constellation = null;
    target.rl_birthday = null;
    target.tv_audio = null;
    target.rl_photo_tips = null;
    target.tv_value_profile_percent = null;
    target.rl_stature = null;
    target.tv_stature = null;
    target.rl_weight = null;
    target.tv_weight = null;
    target.rl_education = null;
    target.tv_education = null;
    target.rl_profession = null;
    target.tv_profession = null;
    target.rl_income = null;
    target.tv_income = null;
    target.rl_addr = null;
    target.rl_hope = null;
    target.tv_hope = null;
    target.tv_addr = null;
    target.rl_car = null;
    target.tv_car = null;
    target.rl_feeling = null;
    target.tv_feeling = null;
    target.tv_label = null;
    target.lab_tags = null;
    target.rl_declaration = null;
    target.tv_description_content = null;
    target.fl_sync_avatar = null;
    target.iv_sync_unselect = null;
    target.iv_sync_select = null;
    target.tv_check_text = null;
    target.tv_commit = null;
    target.tv_commit1 = null;
    target.ll_save = null;
    target.rl_finish = null;
    target.ll_set_header = null;
    target.rl_gender = null;
    target.tv_gender = null;
    target.iv_video_status = null;
    target.iv_dec_status = null;
    target.rl_settlements = null;
    target.tv_settlements = null;
    target.rl_friends_age = null;
    target.tv_fage = null;
    target.rl_friends_height = null;
    target.tv_fheight = null;
    target.rl_income_friends = null;
    target.tv_fincome = null;
    target.tv_bakinfo = null;
    target.rootView = null;
    target.scrollView = null;

    // Each listener captures the activity, so without removing it the view would keep the activity
    // reachable; the view is then forgotten so this object holds no views either.
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlStatureView.setOnClickListener(null);
    rlStatureView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    rlProfessionView.setOnClickListener(null);
    rlProfessionView = null;
    rlIncomeView.setOnClickListener(null);
    rlIncomeView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    rlHopeView.setOnClickListener(null);
    rlHopeView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlFeelingView.setOnClickListener(null);
    rlFeelingView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    rlDeclarationView.setOnClickListener(null);
    rlDeclarationView = null;
    flSyncAvatarView.setOnClickListener(null);
    flSyncAvatarView = null;
    tvCheckTextView.setOnClickListener(null);
    tvCheckTextView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlSettlementsView.setOnClickListener(null);
    rlSettlementsView = null;
    rlFriendsAgeView.setOnClickListener(null);
    rlFriendsAgeView = null;
    rlFriendsHeightView.setOnClickListener(null);
    rlFriendsHeightView = null;
    rlIncomeFriendsView.setOnClickListener(null);
    rlIncomeFriendsView = null;
    // The three click-only views are cleared the same way, even though the activity never held
    // them in fields.
    llAudioView.setOnClickListener(null);
    llAudioView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlBakFriendsView.setOnClickListener(null);
    rlBakFriendsView = null;
  }
}
