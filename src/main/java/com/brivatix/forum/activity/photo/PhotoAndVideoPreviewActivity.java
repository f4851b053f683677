/*
 * Full-screen pager that previews a list of photo and video entries. navToActivity passes the list
 * and the start index as intent extras and stores a delete callback in a static field. init binds
 * the views, reads the extras, builds the adapter and pager, and then wires the listeners. The
 * page-change handler keeps the current index, the "n/total" counter and video playback in step.
 * Deleting reports the current index to the callback, removes the entry and closes the screen once
 * the list is empty, while the shared PlayMedia3Util player is released on page change and destroy
 * and paused on stop.
 */
package com.brivatix.forum.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.photo.adapter.NewSelectPhotoAdapter;
import com.brivatix.forum.activity.video.VideoPlayView;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util;
import com.cyrofen.base.wedgit.slideback.SwipePanel;

import java.io.Serializable;
import java.util.List;

public class PhotoAndVideoPreviewActivity extends BaseActivity {

    public final static String SEE_SELECTED_IMAGE_POSITION = "position";
    public final static String IMAGE_URL = "IMAGE_URL";

    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.btn_del)
    Button btn_del;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    public NewSelectPhotoAdapter adapter;
    public int currentPosition = 0;
    public List<FileEntity> fileList;

    /**
     * Static so navToActivity can hand the callback over before the activity exists; it stays set
     * until onBackPressed clears it.
     */
    public static GetDataListener<Integer> deleteListener;

    private void initListeners() {

        rl_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback receives the index before the entry is removed, so it names the
                // entry's position in the list as it was shown.
                if (deleteListener != null) {
                    deleteListener.getData(viewpager.getCurrentItem());
                }
                if (fileList.size() > 1) {
                    fileList.remove(viewpager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    // Concatenation runs left to right, so 1 is added to the index before it
                    // becomes text: item 1 of 4 remaining shows "2/4".
                    tv_select.setText(viewpager.getCurrentItem() + 1 + "/" + fileList.size());

                    if (adapter.views.get(currentPosition) instanceof VideoPlayView) {
                        ((VideoPlayView) adapter.views.get(viewpager.getCurrentItem())).startPlay();
                    }

                } else {
                    // Removing the only remaining entry leaves nothing to show, so the screen
                    // closes after the refresh.
                    fileList.remove(viewpager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    finish();
                }
            }
        });

        adapter.setListener(new NewSelectPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(int position) {
                // A negative translation means hideTopBar has slid the bar up out of view, so a
                // tap brings it back; otherwise a tap hides it.
                if (rlTop.getTranslationY() < 0) {
                    showTopBar();
                } else {
                    hideTopBar();
                }
            }
        });

    }


    public static void navToActivity(Context context, List<FileEntity> fileList, int position, GetDataListener<Integer> getDataListener) {
        deleteListener = getDataListener;
        Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
        intent.putExtra(IMAGE_URL, (Serializable) fileList);
        intent.putExtra(SEE_SELECTED_IMAGE_POSITION, position);
        context.startActivity(intent);
    }

    private void initData() {
        currentPosition = getIntent().getIntExtra(SEE_SELECTED_IMAGE_POSITION, 0);
        fileList = (List<FileEntity>) getIntent().getSerializableExtra(IMAGE_URL);
        try {
            tv_select.setText(currentPosition + 1 + "/" + fileList.size());
        } catch (Exception e) {

        }
        // setViewPager needs fileList and currentPosition, so the extras must be read first.
        setViewPager();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        ButterKnife.bind(this);
        setActivitySlidrCanBack();
        initData();
        // Must follow initData, because the listeners are attached to the adapter that
        // setViewPager creates.
        initListeners();
    }

    @Override
    public void onBackPressed() {
        // Clears the static callback so it is not kept once this screen closes.
        deleteListener = null;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayMedia3Util.INSTANCE.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the video on the current page when returning to the foreground, matching the
        // pause in onStop.
        if (adapter.views.get(currentPosition) instanceof VideoPlayView) {
            ((VideoPlayView) adapter.views.get(currentPosition)).startPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayMedia3Util.INSTANCE.pause();
    }

    public void setActivitySlidrCanBack() {
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipeItem, int direction) {
                // Closes the swipe panel before leaving, so a full swipe takes the same exit path
                // as the close button.
                swipeItem.close(true);
                onBackPressed();
            }
        });
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    public final void setViewPager() {
        adapter = new NewSelectPhotoAdapter(this, this, fileList, currentPosition);
        // A limit equal to the list size keeps every page alive, so views for all positions stay
        // created while paging.
        viewpager.setOffscreenPageLimit(fileList.size());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releasing the shared player first stops the previous page's video before a new
                // one starts.
                PlayMedia3Util.INSTANCE.release();
                currentPosition = position;
                if (adapter.views.get(currentPosition) instanceof VideoPlayView) {
                    ((VideoPlayView) adapter.views.get(position)).startPlay();
                }
                tv_select.setText(currentPosition + 1 + "/" + fileList.size());
            }

        });
        viewpager.setCurrentItem(currentPosition);
    }

    public final void hideTopBar() {
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                // Moves the bar up by its full height over 300 ms, leaving the negative
                // translation that the tap handler reads as hidden.
                rlTop.animate().translationY(-rlTop.getHeight()).setDuration(300).start();
            }
        });
    }

    public final void showTopBar() {
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                // Starts from fully hidden so the slide-in always covers the whole height, even if
                // the bar was only partly moved.
                rlTop.setTranslationY(-rlTop.getHeight());
                rlTop.animate().translationY(0).setDuration(300).start();
            }
        });
    }

}
