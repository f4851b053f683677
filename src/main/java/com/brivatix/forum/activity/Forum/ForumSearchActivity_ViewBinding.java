/*
 * Looks up eight views of a ForumSearchActivity and stores them in its fields, among them the
 * search bar, result list, web containers and progress bar, and unbind clears the same fields. No
 * listeners are attached, so unbinding only drops references. Binding must come after the
 * activity's layout is set, because every lookup is required.
 */
package com.brivatix.forum.activity.Forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.SearchForumBar;

public class ForumSearchActivity_ViewBinding implements Unbinder {
    public ForumSearchActivity target;

    @UiThread
    public ForumSearchActivity_ViewBinding(ForumSearchActivity target) {
        // The decor view spans the whole window, so ids anywhere in the content layout are found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumSearchActivity_ViewBinding(ForumSearchActivity target, View source) {
        this.target = target;

        // Unlike the other lookups, this one finds and casts in a single call, but both forms
        // throw if the view is missing or of the wrong class.
        target.searchForumBar = Utils.findRequiredViewAsType(source, R.id.search_forum_Bar, "field 'searchForumBar'", SearchForumBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_search, "field 'recyclerView'"), R.id.recyclerView_search, "field 'recyclerView'", RecyclerView.class);
        target.web_layout = Utils.castView(Utils.findRequiredView(source, R.id.web_layout, "field 'web_layout'"), R.id.web_layout, "field 'web_layout'", FrameLayout.class);
        target.progressbar = Utils.castView(Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ll_root = Utils.castView(Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.rl_no_history_data = Utils.castView(Utils.findRequiredView(source, R.id.rl_no_history_data, "field 'rl_no_history_data'"), R.id.rl_no_history_data, "field 'rl_no_history_data'", RelativeLayout.class);
        // Three distinct FrameLayouts are bound: web_layout, video_fullView and webviewLayout,
        // each by its own id.
        target.video_fullView = Utils.castView(Utils.findRequiredView(source, R.id.video_fullView, "field 'video_fullView'"), R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.webviewLayout = Utils.castView(Utils.findRequiredView(source, R.id.webviewLayout, "field 'webviewLayout'"), R.id.webviewLayout, "field 'webviewLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumSearchActivity target = this.target;
        // Reading target into a local and nulling the field first makes a repeated unbind throw
        // rather than act twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchForumBar = null;
        target.recyclerView = null;
        target.web_layout = null;
        target.progressbar = null;
        target.ll_root = null;
        target.rl_no_history_data = null;
        target.video_fullView = null;
        target.webviewLayout = null;
    }
}
