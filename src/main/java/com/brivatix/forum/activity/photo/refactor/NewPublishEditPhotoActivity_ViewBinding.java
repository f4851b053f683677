/*
 * Binds the four views of NewPublishEditPhotoActivity by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any root it is given. unbind can succeed only once per binding.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class NewPublishEditPhotoActivity_ViewBinding implements Unbinder {
    public NewPublishEditPhotoActivity target;

    @UiThread
    public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view has a different type, so a layout change shows up at bind time.
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", ImageView.class);
        target.rlBack = Utils.castView(Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.imvBack = Utils.castView(Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack'"), R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.imvNextStep = Utils.castView(Utils.findRequiredView(source, R.id.imv_next_step, "field 'imvNextStep'"), R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPublishEditPhotoActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields no longer point at views.
        target.simpleDraweeView = null;
        target.rlBack = null;
        target.imvBack = null;
        target.imvNextStep = null;
    }
}
