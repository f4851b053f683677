/*
 * Gives typed access to the activity_add_voting views. inflate creates the tree and calls bind,
 * which looks up nine children under the root in a fixed order and passes them to the constructor,
 * with the root cast to LinearLayout. The fields are final and set once. A missing child ends bind
 * with a NullPointerException naming that id, rather than producing a binding with gaps.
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
 * Holds the views of activity_add_voting that its callers read, each found by its id.
 */
public final class ActivityAddVotingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteToupiao;

  @NonNull
  public final LinearLayout llAddOption;

  @NonNull
  public final LinearLayout llExpirationDate;

  @NonNull
  public final LinearLayout llVoteType;

  @NonNull
  public final RecyclerView rcyOption;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvExpirationMsg;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvVoteType;

  /**
   * Stores the ten references without checking them; bind is where their presence is verified.
   */
  public ActivityAddVotingBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteToupiao, @NonNull LinearLayout llAddOption, @NonNull LinearLayout llExpirationDate, @NonNull LinearLayout llVoteType, @NonNull RecyclerView rcyOption, @NonNull TextView tvComplete, @NonNull TextView tvExpirationMsg, @NonNull TextView tvFinish, @NonNull TextView tvVoteType) {
    this.rootView = rootView;
    this.deleteToupiao = deleteToupiao;
    this.llAddOption = llAddOption;
    this.llExpirationDate = llExpirationDate;
    this.llVoteType = llVoteType;
    this.rcyOption = rcyOption;
    this.tvComplete = tvComplete;
    this.tvExpirationMsg = tvExpirationMsg;
    this.tvFinish = tvFinish;
    this.tvVoteType = tvVoteType;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVotingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent: the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. Attaching happens only through
    // the addView below, so bind sees the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_voting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddVotingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // The order below decides which id is reported. If ll_vote_type and tv_complete are both
    // absent, the break at ll_vote_type fires first and tv_complete is never looked up.
    missingId: {
      id = R.id.delete_toupiao;
      TextView deleteToupiao = ViewBindings.findChildViewById(rootView, id);
      if (deleteToupiao == null) {
        break missingId;
      }

      id = R.id.ll_add_option;
      LinearLayout llAddOption = ViewBindings.findChildViewById(rootView, id);
      if (llAddOption == null) {
        break missingId;
      }

      id = R.id.ll_expiration_date;
      LinearLayout llExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (llExpirationDate == null) {
        break missingId;
      }

      id = R.id.ll_vote_type;
      LinearLayout llVoteType = ViewBindings.findChildViewById(rootView, id);
      if (llVoteType == null) {
        break missingId;
      }

      id = R.id.rcy_option;
      RecyclerView rcyOption = ViewBindings.findChildViewById(rootView, id);
      if (rcyOption == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_expiration_msg;
      TextView tvExpirationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationMsg == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_vote_type;
      TextView tvVoteType = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new ActivityAddVotingBinding((LinearLayout) rootView, deleteToupiao, llAddOption, llExpirationDate, llVoteType, rcyOption, tvComplete, tvExpirationMsg, tvFinish, tvVoteType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
