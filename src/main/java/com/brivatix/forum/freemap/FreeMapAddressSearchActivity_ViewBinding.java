/*
 * Binds the activity's two view fields by id. The one-argument constructor searches the window's
 * decor view, and the two-argument constructor searches the given source view. unbind nulls those
 * fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.brivatix.forum.freemap;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.SearchForumBar;

public class FreeMapAddressSearchActivity_ViewBinding implements Unbinder {
    public FreeMapAddressSearchActivity target;

    @UiThread
    public FreeMapAddressSearchActivity_ViewBinding(FreeMapAddressSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeMapAddressSearchActivity_ViewBinding(FreeMapAddressSearchActivity target, View source) {
        this.target = target;

        // The description strings name the field in ButterKnife's error if the id is missing or
        // the view has the wrong type.
        target.searchForumBar = Utils.findRequiredViewAsType(source, R.id.search_forum_Bar, "field 'searchForumBar'", SearchForumBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_search, "field 'recyclerView'"), R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeMapAddressSearchActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchForumBar = null;
        target.recyclerView = null;
    }
}
