/*
 * Lets the user edit every picture in the shared PictureSelector selection in a swipeable pager;
 * on commit, the adapter saves the edits before the flow moves on. After a successful save, a
 * single selected entity goes to NewCropImageActivity when cropping is enabled, and otherwise the
 * selector's prepareEntities continues. A failed save only shows a toast and keeps the user here.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.ActivityLauncher;
import com.brivatix.forum.activity.photo.NewCropImageActivity;
import com.brivatix.forum.wedgit.EditPicViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

public class NewEditPicListActivity extends BaseActivity {
    public EditPicViewPager viewPager;
    public EditPicListViewPageAdapter adapter;
    public Button commitButton;
    public RelativeLayout finishLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_pic_list);
        viewPager = findViewById(R.id.viewpager);
        commitButton = findViewById(R.id.btn_commit);
        finishLayout = findViewById(R.id.rl_finish);
        List<FileEntity> entities = PictureSelector.getInstance().entities;

        // Keeping every page alive gives the adapter a cached view for each position, which
        // saveEdits needs when it commits and saves all pages.
        viewPager.setOffscreenPageLimit(entities.size());
        // The adapter works on the selector's own list, so the pages and the selector share the
        // same FileEntity objects.
        adapter = new EditPicListViewPageAdapter(this, entities, viewPager);
        viewPager.setAdapter(adapter);

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.saveEdits(new GetDataListener<Boolean>() {
                    @Override
                    public void getData(Boolean object) {
                        if (object) {
                            // Cropping applies only to a single entity. With several entities, or
                            // with cropping off, the selection is prepared directly.
                            if (PictureSelector.getInstance().isCropEnabled() && PictureSelector.getInstance().entities.size() == 1) {
                                startActivity(new Intent(mContext, NewCropImageActivity.class));
                            } else {
                                PictureSelector.getInstance().prepareEntities();
                            }
                        } else {
                            showToast("保存编辑图片失败");
                        }
                    }
                });
            }
        });

        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close area behaves like the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void setAppTheme() {
    }

    public static void naveToActivity(Context context) {
        ActivityLauncher.startActivity(context, NewEditPicListActivity.class);
    }
}
