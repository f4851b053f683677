/*
 * Wraps the activity_powerful_search layout, exposing its root LinearLayout and eighteen required
 * children: two search bar widgets, the history tag area, the top search header and list, a scroll
 * view and several containers. inflate reads the layout and hands its root to bind. bind resolves
 * the children one id at a time and builds the holder only if none is absent, otherwise throwing
 * with the first absent id's resource name. All fields are final and set once by the constructor,
 * so a holder never changes after bind returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binding.supersearch.widget.FlowTagLayoutDelegate;
import com.binding.supersearch.widget.GradualColorDelegateSearchBarDelegate;
import com.binding.supersearch.widget.SearchBarDelegate;
import com.brivatix.forum.R;

/**
 * Holds the views of activity_powerful_search that its callers read, each found by its id.
 */
public final class ActivityPowerfulSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ftlHistory, gradualColor and searchForumBar are typed with classes from
   * com.binding.supersearch.widget, so the children with those ids must be instances of them or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final FlowTagLayoutDelegate ftlHistory;

  @NonNull
  public final GradualColorDelegateSearchBarDelegate gradualColor;

  @NonNull
  public final TextView historyEmptyView;

  @NonNull
  public final ImageView ivExpandHistory;

  @NonNull
  public final ImageView ivTopSearchArrow;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHistoryContent;

  @NonNull
  public final LinearLayout llTopSearchDesc;

  @NonNull
  public final LinearLayout llTopSearchHeader;

  @NonNull
  public final RecyclerView rvTopSearch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchBarDelegate searchForumBar;

  @NonNull
  public final LinearLayout searchHomeLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TextView tvTopSearchDesc;

  @NonNull
  public final TextView tvTopSearchTip;

  @NonNull
  public final TextView tvTopSearchTitle;

  @NonNull
  public final LinearLayout webviewContainer;

  /**
   * Copies each reference as given without checks; only bind guarantees they are non-null, so
   * direct callers must honour the NonNull annotations themselves.
   */
  public ActivityPowerfulSearchBinding(@NonNull LinearLayout rootView, @NonNull FlowTagLayoutDelegate ftlHistory, @NonNull GradualColorDelegateSearchBarDelegate gradualColor, @NonNull TextView historyEmptyView, @NonNull ImageView ivExpandHistory, @NonNull ImageView ivTopSearchArrow, @NonNull LinearLayout llHistory, @NonNull LinearLayout llHistoryContent, @NonNull LinearLayout llTopSearchDesc, @NonNull LinearLayout llTopSearchHeader, @NonNull RecyclerView rvTopSearch, @NonNull NestedScrollView scrollView, @NonNull SearchBarDelegate searchForumBar, @NonNull LinearLayout searchHomeLayout, @NonNull LinearLayout searchResultLayout, @NonNull TextView tvTopSearchDesc, @NonNull TextView tvTopSearchTip, @NonNull TextView tvTopSearchTitle, @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.ftlHistory = ftlHistory;
    this.gradualColor = gradualColor;
    this.historyEmptyView = historyEmptyView;
    this.ivExpandHistory = ivExpandHistory;
    this.ivTopSearchArrow = ivTopSearchArrow;
    this.llHistory = llHistory;
    this.llHistoryContent = llHistoryContent;
    this.llTopSearchDesc = llTopSearchDesc;
    this.llTopSearchHeader = llTopSearchHeader;
    this.rvTopSearch = rvTopSearch;
    this.scrollView = scrollView;
    this.searchForumBar = searchForumBar;
    this.searchHomeLayout = searchHomeLayout;
    this.searchResultLayout = searchResultLayout;
    this.tvTopSearchDesc = tvTopSearchDesc;
    this.tvTopSearchTip = tvTopSearchTip;
    this.tvTopSearchTitle = tvTopSearchTitle;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast, the top of the hierarchy all these
    // fields live in.
    return rootView;
  }

  @NonNull
  public static ActivityPowerfulSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no container layout params;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerfulSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so inflate returns the
    // layout root rather than the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_powerful_search, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eighteen ids in the order the fields are declared, each with
   * ViewBindings.findChildViewById, which returns null when no view under rootView carries the id.
   */
  @NonNull
  public static ActivityPowerfulSearchBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Each step stores its id before searching, so a null result breaks out of the block with id
    // already naming that child, and only a complete set reaches the return.
    missingId: {
      id = R.id.ftl_history;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      FlowTagLayoutDelegate ftlHistory = ViewBindings.findChildViewById(rootView, id);
      if (ftlHistory == null) {
        break missingId;
      }

      id = R.id.gradual_color;
      GradualColorDelegateSearchBarDelegate gradualColor = ViewBindings.findChildViewById(rootView, id);
      if (gradualColor == null) {
        break missingId;
      }

      id = R.id.history_empty_view;
      TextView historyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (historyEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_expand_history;
      ImageView ivExpandHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandHistory == null) {
        break missingId;
      }

      id = R.id.iv_top_search_arrow;
      ImageView ivTopSearchArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSearchArrow == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_content;
      LinearLayout llHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContent == null) {
        break missingId;
      }

      id = R.id.ll_top_search_desc;
      LinearLayout llTopSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (llTopSearchDesc == null) {
        break missingId;
      }

      id = R.id.ll_top_search_header;
      LinearLayout llTopSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTopSearchHeader == null) {
        break missingId;
      }

      id = R.id.rv_top_search;
      // rvTopSearch is returned as found; no adapter or layout manager is set here, which is left
      // to the caller.
      RecyclerView rvTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvTopSearch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_forum_bar;
      // If every id up to scroll_view resolves but search_forum_bar does not, this break skips the
      // six remaining lookups and the message names search_forum_bar even when later ids are
      // missing too.
      SearchBarDelegate searchForumBar = ViewBindings.findChildViewById(rootView, id);
      if (searchForumBar == null) {
        break missingId;
      }

      id = R.id.search_home_layout;
      LinearLayout searchHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeLayout == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.tv_top_search_desc;
      TextView tvTopSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSearchDesc == null) {
        break missingId;
      }

      id = R.id.tv_top_search_tip;
      TextView tvTopSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSearchTip == null) {
        break missingId;
      }

      id = R.id.tv_top_search_title;
      TextView tvTopSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSearchTitle == null) {
        break missingId;
      }

      id = R.id.webview_container;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's top element is one; any other root
      // type fails here with ClassCastException after all lookups succeed.
      return new ActivityPowerfulSearchBinding((LinearLayout) rootView, ftlHistory, gradualColor, historyEmptyView, ivExpandHistory, ivTopSearchArrow, llHistory, llHistoryContent, llTopSearchDesc, llTopSearchHeader, rvTopSearch, scrollView, searchForumBar, searchHomeLayout, searchResultLayout, tvTopSearchDesc, tvTopSearchTip, tvTopSearchTitle, webviewContainer);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // is readable where the raw number would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
