/*
 * Binds each credential image URL to a list cell and opens a full-screen viewer when an image is
 * tapped. convert loads the URL into the cell's image view. The tap handler rebuilds a preview
 * list from the activity's credentialImages field at tap time. It passes the tapped image's index
 * as the viewer's starting position.
 */
package com.brivatix.forum.activity.Setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import listener.NoDoubleClickListener;

class ImageAdapter extends BaseQuickAdapter<String, BaseView> {

    /**
     * Kept so the tap handler can read credentialImages from the activity at tap time instead of
     * holding its own copy of the list.
     */
    private final CredentialsImageActivity activity;

    public ImageAdapter(CredentialsImageActivity credentialsImageActivity, int item_image_for_renzhegn, List<String> credentialImages) {
        super(item_image_for_renzhegn, credentialImages);
        activity = credentialsImageActivity;
    }

    @Override
    public void convert(@NonNull BaseView helper, final String item) {
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.INSTANCE.loadImage(image, item);
        image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // indexOf returns the first match, so duplicate URLs open at their first copy:
                // with [a, b, a], tapping the third cell starts the viewer at 0.
                int position = activity.credentialImages.indexOf(item);
                ArrayList<PhotoPreviewEntity> photoList = new ArrayList<>();
                for (int i = 0; i < activity.credentialImages.size(); i++) {
                    PhotoPreviewEntity entity = new PhotoPreviewEntity();
                    entity.src = activity.credentialImages.get(i);
                    photoList.add(entity);
                }
                // Skips opening the viewer when the list has become empty.
                if (photoList.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(mContext, photoList, position, true);
                }
            }
        });
    }
}
