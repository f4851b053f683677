/*
 * Locates the views of the activity_voicecall layout once and exposes them as final fields. The
 * inflate overloads build the tree and end in bind, which checks six required ids one after
 * another. It throws naming the first one it cannot find, so a returned binding has every field
 * set.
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

/**
 * Holds the views of activity_voicecall that its callers read, each found by its id.
 */
public final class ActivityVoicecallBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView answerVoiceCallChat;

  @NonNull
  public final ImageView avatarVoiceCallChat;

  @NonNull
  public final LinearLayout bgVoiceCallChat;

  @NonNull
  public final TextView nameVoiceCallChat;

  @NonNull
  public final TextView refuseVoiceCallChat;

  @NonNull
  public final TextView titleVoiceCallChat;

  /**
   * Fields are set straight from the arguments; bind is what ensures none is null before calling
   * this.
   */
  public ActivityVoicecallBinding(@NonNull LinearLayout rootView, @NonNull TextView answerVoiceCallChat, @NonNull ImageView avatarVoiceCallChat, @NonNull LinearLayout bgVoiceCallChat, @NonNull TextView nameVoiceCallChat, @NonNull TextView refuseVoiceCallChat, @NonNull TextView titleVoiceCallChat) {
    this.rootView = rootView;
    this.answerVoiceCallChat = answerVoiceCallChat;
    this.avatarVoiceCallChat = avatarVoiceCallChat;
    this.bgVoiceCallChat = bgVoiceCallChat;
    this.nameVoiceCallChat = nameVoiceCallChat;
    this.refuseVoiceCallChat = refuseVoiceCallChat;
    this.titleVoiceCallChat = titleVoiceCallChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicecallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself. Attaching is done
    // afterwards by addView, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_voicecall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicecallBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      // id is reassigned before each search, so a break leaves it naming the lookup that just
      // returned null.
      id = R.id.answer_voice_call_chat;
      TextView answerVoiceCallChat = ViewBindings.findChildViewById(rootView, id);
      if (answerVoiceCallChat == null) {
        break missingId;
      }

      id = R.id.avatar_voice_call_chat;
      ImageView avatarVoiceCallChat = ViewBindings.findChildViewById(rootView, id);
      if (avatarVoiceCallChat == null) {
        break missingId;
      }

      // This LinearLayout is nested under the root, not the root itself, because findChildViewById
      // searches only below the view it is given.
      id = R.id.bg_voice_call_chat;
      LinearLayout bgVoiceCallChat = ViewBindings.findChildViewById(rootView, id);
      if (bgVoiceCallChat == null) {
        break missingId;
      }

      id = R.id.name_voice_call_chat;
      TextView nameVoiceCallChat = ViewBindings.findChildViewById(rootView, id);
      if (nameVoiceCallChat == null) {
        break missingId;
      }

      id = R.id.refuse_voice_call_chat;
      TextView refuseVoiceCallChat = ViewBindings.findChildViewById(rootView, id);
      if (refuseVoiceCallChat == null) {
        break missingId;
      }

      id = R.id.title_voice_call_chat;
      TextView titleVoiceCallChat = ViewBindings.findChildViewById(rootView, id);
      if (titleVoiceCallChat == null) {
        break missingId;
      }

      // All six were found; the cast of the root to LinearLayout can still throw
      // ClassCastException.
      return new ActivityVoicecallBinding((LinearLayout) rootView, answerVoiceCallChat, avatarVoiceCallChat, bgVoiceCallChat, nameVoiceCallChat, refuseVoiceCallChat, titleVoiceCallChat);
    }
    // The name, for example one ending in id/refuse_voice_call_chat, comes from the root's
    // resources and turns the int id into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
