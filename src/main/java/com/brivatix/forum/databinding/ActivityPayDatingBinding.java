/*
 * Builds a typed holder over the activity_pay_dating layout, which needs forty-five children
 * besides its root: six ImageViews, thirteen LinearLayouts, one RecyclerView, twenty-four
 * TextViews and one plain View. inflate creates the tree and passes its root to bind, and bind can
 * also be called directly on a tree the caller already has. bind searches for each child by id,
 * one after another, and calls the constructor only when all forty-five are found. The first
 * absent id stops the search and is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_pay_dating that its callers read, each found by its id.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it was given, so the layout's root
   * must be a LinearLayout, or binding throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six ImageView fields start here. Fields, constructor parameters and the lookups in bind
   * all follow the same order, sorted by view id, so the long argument list in bind can be checked
   * against the constructor entry by entry.
   */
  @NonNull
  public final ImageView ivAgreementPayDating;

  @NonNull
  public final ImageView ivAvatarPayDating;

  @NonNull
  public final ImageView ivBackPayDating;

  @NonNull
  public final ImageView ivChatCardTabPayDating;

  @NonNull
  public final ImageView ivOpenPayDating;

  @NonNull
  public final ImageView ivVipTabPayDating;

  /**
   * Thirteen LinearLayout fields follow in the same id order. Each field is declared with the
   * exact class bind expects, so changing a view's class in the layout means changing the field,
   * the constructor parameter and the local in bind together.
   */
  @NonNull
  public final LinearLayout llCardInfoPayDating;

  @NonNull
  public final LinearLayout llCardPricePayDating;

  @NonNull
  public final LinearLayout llChatCardTabPayDating;

  @NonNull
  public final LinearLayout llFiveTimesPayDating;

  @NonNull
  public final LinearLayout llMonthPayDating;

  @NonNull
  public final LinearLayout llOneTimePayDating;

  @NonNull
  public final LinearLayout llQuarterPayDating;

  @NonNull
  public final LinearLayout llTenTimesPayDating;

  @NonNull
  public final LinearLayout llVipInfoPayDating;

  @NonNull
  public final LinearLayout llVipPayDating;

  @NonNull
  public final LinearLayout llVipPricePayDating;

  @NonNull
  public final LinearLayout llVipTabPayDating;

  @NonNull
  public final LinearLayout llYearPayDating;

  /**
   * The only RecyclerView. Its type comes from the androidx recyclerview library, so the view with
   * this id must be that class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final RecyclerView rvDetail;

  /**
   * Twenty-four TextView fields run from here to tvYearTitlePayDating. Because they share a type,
   * mixing up any two of them in the constructor call would still compile and would store the
   * wrong view without any error.
   */
  @NonNull
  public final TextView tvAgreementPayDating;

  @NonNull
  public final TextView tvCardResiduePayDating;

  @NonNull
  public final TextView tvChatCardTabPayDating;

  @NonNull
  public final TextView tvFiveTimesAveragePayDating;

  @NonNull
  public final TextView tvFiveTimesPricePayDating;

  @NonNull
  public final TextView tvFiveTimesTitlePayDating;

  @NonNull
  public final TextView tvMonthAveragePayDating;

  @NonNull
  public final TextView tvMonthPricePayDating;

  @NonNull
  public final TextView tvMonthTitlePayDating;

  @NonNull
  public final TextView tvNamePayDating;

  @NonNull
  public final TextView tvOneTimeAveragePayDating;

  @NonNull
  public final TextView tvOneTimePricePayDating;

  @NonNull
  public final TextView tvOneTimeTitlePayDating;

  @NonNull
  public final TextView tvQuarterAveragePayDating;

  @NonNull
  public final TextView tvQuarterPricePayDating;

  @NonNull
  public final TextView tvQuarterTitlePayDating;

  @NonNull
  public final TextView tvTenTimesAveragePayDating;

  @NonNull
  public final TextView tvTenTimesPricePayDating;

  @NonNull
  public final TextView tvTenTimesTitlePayDating;

  @NonNull
  public final TextView tvValidityPayDating;

  @NonNull
  public final TextView tvVipTabPayDating;

  @NonNull
  public final TextView tvYearAveragePayDating;

  @NonNull
  public final TextView tvYearPricePayDating;

  @NonNull
  public final TextView tvYearTitlePayDating;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind. It is the last field
   * and the last lookup.
   */
  @NonNull
  public final View viewHeaderPayDating;

  /**
   * Takes the root plus forty-five views, forty-six parameters in all, by position. It checks
   * nothing and only stores them, so bind is where their existence is verified.
   */
  public ActivityPayDatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgreementPayDating, @NonNull ImageView ivAvatarPayDating, @NonNull ImageView ivBackPayDating, @NonNull ImageView ivChatCardTabPayDating, @NonNull ImageView ivOpenPayDating, @NonNull ImageView ivVipTabPayDating, @NonNull LinearLayout llCardInfoPayDating, @NonNull LinearLayout llCardPricePayDating, @NonNull LinearLayout llChatCardTabPayDating, @NonNull LinearLayout llFiveTimesPayDating, @NonNull LinearLayout llMonthPayDating, @NonNull LinearLayout llOneTimePayDating, @NonNull LinearLayout llQuarterPayDating, @NonNull LinearLayout llTenTimesPayDating, @NonNull LinearLayout llVipInfoPayDating, @NonNull LinearLayout llVipPayDating, @NonNull LinearLayout llVipPricePayDating, @NonNull LinearLayout llVipTabPayDating, @NonNull LinearLayout llYearPayDating, @NonNull RecyclerView rvDetail, @NonNull TextView tvAgreementPayDating, @NonNull TextView tvCardResiduePayDating, @NonNull TextView tvChatCardTabPayDating, @NonNull TextView tvFiveTimesAveragePayDating, @NonNull TextView tvFiveTimesPricePayDating, @NonNull TextView tvFiveTimesTitlePayDating, @NonNull TextView tvMonthAveragePayDating, @NonNull TextView tvMonthPricePayDating, @NonNull TextView tvMonthTitlePayDating, @NonNull TextView tvNamePayDating, @NonNull TextView tvOneTimeAveragePayDating, @NonNull TextView tvOneTimePricePayDating, @NonNull TextView tvOneTimeTitlePayDating, @NonNull TextView tvQuarterAveragePayDating, @NonNull TextView tvQuarterPricePayDating, @NonNull TextView tvQuarterTitlePayDating, @NonNull TextView tvTenTimesAveragePayDating, @NonNull TextView tvTenTimesPricePayDating, @NonNull TextView tvTenTimesTitlePayDating, @NonNull TextView tvValidityPayDating, @NonNull TextView tvVipTabPayDating, @NonNull TextView tvYearAveragePayDating, @NonNull TextView tvYearPricePayDating, @NonNull TextView tvYearTitlePayDating, @NonNull View viewHeaderPayDating) {
    this.rootView = rootView;
    this.ivAgreementPayDating = ivAgreementPayDating;
    this.ivAvatarPayDating = ivAvatarPayDating;
    this.ivBackPayDating = ivBackPayDating;
    this.ivChatCardTabPayDating = ivChatCardTabPayDating;
    this.ivOpenPayDating = ivOpenPayDating;
    this.ivVipTabPayDating = ivVipTabPayDating;
    this.llCardInfoPayDating = llCardInfoPayDating;
    this.llCardPricePayDating = llCardPricePayDating;
    this.llChatCardTabPayDating = llChatCardTabPayDating;
    this.llFiveTimesPayDating = llFiveTimesPayDating;
    this.llMonthPayDating = llMonthPayDating;
    this.llOneTimePayDating = llOneTimePayDating;
    this.llQuarterPayDating = llQuarterPayDating;
    this.llTenTimesPayDating = llTenTimesPayDating;
    this.llVipInfoPayDating = llVipInfoPayDating;
    this.llVipPayDating = llVipPayDating;
    this.llVipPricePayDating = llVipPricePayDating;
    this.llVipTabPayDating = llVipTabPayDating;
    this.llYearPayDating = llYearPayDating;
    this.rvDetail = rvDetail;
    this.tvAgreementPayDating = tvAgreementPayDating;
    this.tvCardResiduePayDating = tvCardResiduePayDating;
    this.tvChatCardTabPayDating = tvChatCardTabPayDating;
    this.tvFiveTimesAveragePayDating = tvFiveTimesAveragePayDating;
    this.tvFiveTimesPricePayDating = tvFiveTimesPricePayDating;
    this.tvFiveTimesTitlePayDating = tvFiveTimesTitlePayDating;
    this.tvMonthAveragePayDating = tvMonthAveragePayDating;
    this.tvMonthPricePayDating = tvMonthPricePayDating;
    this.tvMonthTitlePayDating = tvMonthTitlePayDating;
    this.tvNamePayDating = tvNamePayDating;
    this.tvOneTimeAveragePayDating = tvOneTimeAveragePayDating;
    this.tvOneTimePricePayDating = tvOneTimePricePayDating;
    this.tvOneTimeTitlePayDating = tvOneTimeTitlePayDating;
    this.tvQuarterAveragePayDating = tvQuarterAveragePayDating;
    this.tvQuarterPricePayDating = tvQuarterPricePayDating;
    this.tvQuarterTitlePayDating = tvQuarterTitlePayDating;
    this.tvTenTimesAveragePayDating = tvTenTimesAveragePayDating;
    this.tvTenTimesPricePayDating = tvTenTimesPricePayDating;
    this.tvTenTimesTitlePayDating = tvTenTimesTitlePayDating;
    this.tvValidityPayDating = tvValidityPayDating;
    this.tvVipTabPayDating = tvVipTabPayDating;
    this.tvYearAveragePayDating = tvYearAveragePayDating;
    this.tvYearPricePayDating = tvYearPricePayDating;
    this.tvYearTitlePayDating = tvYearTitlePayDating;
    this.viewHeaderPayDating = viewHeaderPayDating;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root instead of
    // parent; a non-null parent only provides layout params. attachToParent true therefore
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so a tree built elsewhere can go through the same
    // checks by calling bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityPayDatingBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // A labeled block takes the place of a goto: each lookup first records its id, and any null
    // result breaks out past the return to the error code at the end. The search covers the
    // descendants of rootView, not rootView itself; if two descendants share an id, the first one
    // the search reaches is taken.
    missingId: {
      // Lookups run in field order, so the failure reported is the earliest absent id in that
      // order, not every absent one. Example: if both iv_avatar_pay_dating and rv_detail are
      // missing, only iv_avatar_pay_dating appears in the message.
      id = R.id.iv_agreement_pay_dating;
      ImageView ivAgreementPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementPayDating == null) {
        break missingId;
      }

      id = R.id.iv_avatar_pay_dating;
      ImageView ivAvatarPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPayDating == null) {
        break missingId;
      }

      id = R.id.iv_back_pay_dating;
      ImageView ivBackPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPayDating == null) {
        break missingId;
      }

      id = R.id.iv_chat_card_tab_pay_dating;
      ImageView ivChatCardTabPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivChatCardTabPayDating == null) {
        break missingId;
      }

      id = R.id.iv_open_pay_dating;
      ImageView ivOpenPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPayDating == null) {
        break missingId;
      }

      id = R.id.iv_vip_tab_pay_dating;
      ImageView ivVipTabPayDating = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTabPayDating == null) {
        break missingId;
      }

      // The thirteen LinearLayout lookups begin here. Each typed assignment also casts the found
      // view, so an id that exists on a view of another class throws ClassCastException instead of
      // taking the break.
      id = R.id.ll_card_info_pay_dating;
      LinearLayout llCardInfoPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfoPayDating == null) {
        break missingId;
      }

      id = R.id.ll_card_price_pay_dating;
      LinearLayout llCardPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (llCardPricePayDating == null) {
        break missingId;
      }

      id = R.id.ll_chat_card_tab_pay_dating;
      LinearLayout llChatCardTabPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llChatCardTabPayDating == null) {
        break missingId;
      }

      id = R.id.ll_five_times_pay_dating;
      LinearLayout llFiveTimesPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llFiveTimesPayDating == null) {
        break missingId;
      }

      id = R.id.ll_month_pay_dating;
      LinearLayout llMonthPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llMonthPayDating == null) {
        break missingId;
      }

      id = R.id.ll_one_time_pay_dating;
      LinearLayout llOneTimePayDating = ViewBindings.findChildViewById(rootView, id);
      if (llOneTimePayDating == null) {
        break missingId;
      }

      id = R.id.ll_quarter_pay_dating;
      LinearLayout llQuarterPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llQuarterPayDating == null) {
        break missingId;
      }

      id = R.id.ll_ten_times_pay_dating;
      LinearLayout llTenTimesPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llTenTimesPayDating == null) {
        break missingId;
      }

      // ll_vip_info_pay_dating, ll_vip_pay_dating, ll_vip_price_pay_dating and
      // ll_vip_tab_pay_dating are four distinct ids that share a prefix. Each must exist on its
      // own, and a single one missing stops binding at that point.
      id = R.id.ll_vip_info_pay_dating;
      LinearLayout llVipInfoPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfoPayDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_dating;
      LinearLayout llVipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_price_pay_dating;
      LinearLayout llVipPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipPricePayDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_tab_pay_dating;
      LinearLayout llVipTabPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llVipTabPayDating == null) {
        break missingId;
      }

      id = R.id.ll_year_pay_dating;
      LinearLayout llYearPayDating = ViewBindings.findChildViewById(rootView, id);
      if (llYearPayDating == null) {
        break missingId;
      }

      // Only finds the RecyclerView; nothing in this class configures it.
      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      // The twenty-four TextView lookups start here and run in id order through
      // tv_year_title_pay_dating.
      id = R.id.tv_agreement_pay_dating;
      TextView tvAgreementPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementPayDating == null) {
        break missingId;
      }

      id = R.id.tv_card_residue_pay_dating;
      TextView tvCardResiduePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvCardResiduePayDating == null) {
        break missingId;
      }

      id = R.id.tv_chat_card_tab_pay_dating;
      TextView tvChatCardTabPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCardTabPayDating == null) {
        break missingId;
      }

      // Six stems, from five_times to year, each have three lookups in the order average, price,
      // title, which makes eighteen of the twenty-four. Removing any one of them from the layout
      // makes bind throw at that entry.
      id = R.id.tv_five_times_average_pay_dating;
      TextView tvFiveTimesAveragePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveTimesAveragePayDating == null) {
        break missingId;
      }

      id = R.id.tv_five_times_price_pay_dating;
      TextView tvFiveTimesPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveTimesPricePayDating == null) {
        break missingId;
      }

      id = R.id.tv_five_times_title_pay_dating;
      TextView tvFiveTimesTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveTimesTitlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_month_average_pay_dating;
      TextView tvMonthAveragePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthAveragePayDating == null) {
        break missingId;
      }

      id = R.id.tv_month_price_pay_dating;
      TextView tvMonthPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPricePayDating == null) {
        break missingId;
      }

      id = R.id.tv_month_title_pay_dating;
      TextView tvMonthTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitlePayDating == null) {
        break missingId;
      }

      // tv_name_pay_dating sorts between the month and one_time stems, which is why it interrupts
      // the otherwise grouped average, price and title triples.
      id = R.id.tv_name_pay_dating;
      TextView tvNamePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePayDating == null) {
        break missingId;
      }

      id = R.id.tv_one_time_average_pay_dating;
      TextView tvOneTimeAveragePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTimeAveragePayDating == null) {
        break missingId;
      }

      id = R.id.tv_one_time_price_pay_dating;
      TextView tvOneTimePricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTimePricePayDating == null) {
        break missingId;
      }

      id = R.id.tv_one_time_title_pay_dating;
      TextView tvOneTimeTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTimeTitlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_quarter_average_pay_dating;
      TextView tvQuarterAveragePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterAveragePayDating == null) {
        break missingId;
      }

      id = R.id.tv_quarter_price_pay_dating;
      TextView tvQuarterPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterPricePayDating == null) {
        break missingId;
      }

      id = R.id.tv_quarter_title_pay_dating;
      TextView tvQuarterTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterTitlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_ten_times_average_pay_dating;
      TextView tvTenTimesAveragePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTenTimesAveragePayDating == null) {
        break missingId;
      }

      id = R.id.tv_ten_times_price_pay_dating;
      TextView tvTenTimesPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTenTimesPricePayDating == null) {
        break missingId;
      }

      id = R.id.tv_ten_times_title_pay_dating;
      TextView tvTenTimesTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTenTimesTitlePayDating == null) {
        break missingId;
      }

      // Each lookup walks the tree under rootView again, so one bind call makes forty-five
      // separate walks.
      id = R.id.tv_validity_pay_dating;
      TextView tvValidityPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPayDating == null) {
        break missingId;
      }

      id = R.id.tv_vip_tab_pay_dating;
      TextView tvVipTabPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTabPayDating == null) {
        break missingId;
      }

      id = R.id.tv_year_average_pay_dating;
      TextView tvYearAveragePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearAveragePayDating == null) {
        break missingId;
      }

      id = R.id.tv_year_price_pay_dating;
      TextView tvYearPricePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPricePayDating == null) {
        break missingId;
      }

      id = R.id.tv_year_title_pay_dating;
      TextView tvYearTitlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitlePayDating == null) {
        break missingId;
      }

      // Declared as View, so this lookup can fail only on absence, never on class.
      id = R.id.view_header_pay_dating;
      View viewHeaderPayDating = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderPayDating == null) {
        break missingId;
      }

      // Reached only when all forty-five locals are non-null. The cast of rootView happens here,
      // after every lookup, and the argument order must match the constructor's parameter order
      // exactly.
      return new ActivityPayDatingBinding((LinearLayout) rootView, ivAgreementPayDating, ivAvatarPayDating, ivBackPayDating, ivChatCardTabPayDating, ivOpenPayDating, ivVipTabPayDating, llCardInfoPayDating, llCardPricePayDating, llChatCardTabPayDating, llFiveTimesPayDating, llMonthPayDating, llOneTimePayDating, llQuarterPayDating, llTenTimesPayDating, llVipInfoPayDating, llVipPayDating, llVipPricePayDating, llVipTabPayDating, llYearPayDating, rvDetail, tvAgreementPayDating, tvCardResiduePayDating, tvChatCardTabPayDating, tvFiveTimesAveragePayDating, tvFiveTimesPricePayDating, tvFiveTimesTitlePayDating, tvMonthAveragePayDating, tvMonthPricePayDating, tvMonthTitlePayDating, tvNamePayDating, tvOneTimeAveragePayDating, tvOneTimePricePayDating, tvOneTimeTitlePayDating, tvQuarterAveragePayDating, tvQuarterPricePayDating, tvQuarterTitlePayDating, tvTenTimesAveragePayDating, tvTenTimesPricePayDating, tvTenTimesTitlePayDating, tvValidityPayDating, tvVipTabPayDating, tvYearAveragePayDating, tvYearPricePayDating, tvYearTitlePayDating, viewHeaderPayDating);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name in
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
