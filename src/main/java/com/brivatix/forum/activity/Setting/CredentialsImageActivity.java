/*
 * Shows the credential images held in the base settings as a fixed, non-paging image list. init
 * reads the image URL list once into credentialImages. It then binds that list to a pull-refresh
 * list with both refresh and load-more turned off. ImageAdapter later reads the same field when an
 * image is tapped, to build the viewer's list.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.ActivityLauncher;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;

import java.util.List;

import listener.NoDoubleClickListener;

public class CredentialsImageActivity extends BaseActivity {

    /**
     * Shared with ImageAdapter, which indexes into it on tap, so it must be assigned before the
     * adapter is bound in init.
     */
    public List<String> credentialImages;
    public PullRefreshRecycleView recyclerView;

    /**
     * Entry point used by the explain screen; the launch goes through the app's launcher helper
     * instead of a direct Intent.
     */
    public static void naveToActivity(Context context) {
        ActivityLauncher.startActivity(context, CredentialsImageActivity.class);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credentials_image);
        ImageView back = findViewById(R.id.iv_back);
        credentialImages = BaseSettingUtils.getInstance().getCredentialsImages();
        recyclerView = findViewById(R.id.recyclerView);
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CredentialsImageActivity.this.onBackPressed();
            }
        });
        TextView title = findViewById(R.id.tv_toolbar_title);
        title.setText("相关许可证");
        // Refresh and load-more are both turned off, so the list shows only the images read above
        // and never asks for another page.
        recyclerView.setRefreshEnable(false).setLoadMoreEnable(false).bindAdapter(new ImageAdapter(this,R.layout.item_image_for_renzhegn,credentialImages));
        recyclerView.setmPageSize(999);

    }

    @Override
    public void setAppTheme() {

    }

}
