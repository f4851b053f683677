/*
 * Connects ChatContactsFragment's view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type, and
 * unbind nulls every field so the fragment no longer holds those views.
 */
package com.brivatix.forum.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.IndexableRecyclerView;

public class ChatContactsFragment_ViewBinding implements Unbinder {
    public ChatContactsFragment target;

    @UiThread
    public ChatContactsFragment_ViewBinding(ChatContactsFragment target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.ll_search_contacts = Utils.castView(Utils.findRequiredView(source, R.id.ll_search_contacts, "field 'll_search_contacts'"), R.id.ll_search_contacts, "field 'll_search_contacts'", LinearLayout.class);
        target.rlSearch = Utils.castView(Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.edit_contacts_name = Utils.castView(Utils.findRequiredView(source, R.id.edit_contacts_name, "field 'edit_contacts_name'"), R.id.edit_contacts_name, "field 'edit_contacts_name'", EditText.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
        target.listView = Utils.castView(Utils.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'", IndexableRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatContactsFragment target = this.target;
        // target doubles as the bound flag: it is cleared on the first unbind, so a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.swiperefreshlayout = null;
        target.ll_search_contacts = null;
        target.rlSearch = null;
        target.edit_contacts_name = null;
        target.recyclerView = null;
        target.cancel = null;
        target.listView = null;
    }
}
