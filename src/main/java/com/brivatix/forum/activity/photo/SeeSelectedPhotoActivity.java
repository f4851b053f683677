/*
 * Shows a list of image URLs from the intent in a swipeable pager. It has a one-based
 * "current/total" counter, a top bar that a tap on the image toggles, and a delete button that
 * edits the list in place. init binds the views, installs swipe-back, and reads the extras, which
 * also builds the adapter, and only then attaches the listeners, because those use the adapter.
 * The finish button, back, a full swipe and deleting the last image each pass the list to the
 * PhotoViewLauncher callback. Each then returns RESULT_OK with BACK_POSITION set to addPosition.
 */
package com.brivatix.forum.activity.photo;

import android.app.Activity;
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
import com.brivatix.forum.activity.photo.adapter.SelectPhotoAdapter;
import com.brivatix.forum.wedgit.MultiTouchViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.wedgit.slideback.SwipePanel;

import java.util.ArrayList;

import router.ActivityLauncher;

/**
 * @说明 图片查看页
 */
public class SeeSelectedPhotoActivity extends BaseActivity {


    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.btn_del)
    Button btn_del;

    @BindView(R.id.viewpager)
    MultiTouchViewPager viewpager;
    /**
     * Index of the page shown first, from the "position" extra, 0 if absent.
     */
    public int position = 0;
    /**
     * Returned unchanged as BACK_POSITION, and -1 when the ADD_POSITION extra is absent.
     */
    public int addPosition = 0;

    /**
     * The list the adapter pages over and the delete button shrinks, handed as-is to the callback
     * in deliverResult.
     */
    public ArrayList<String> imageUrls;

    public SelectPhotoAdapter adapter;


    private void initListeners() {

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverResult();
                Intent intent = new Intent();
                intent.putExtra("BACK_POSITION", addPosition);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deleting from an empty list does nothing. A null list throws here and ends
                    // in the catch below.
                    if (imageUrls.isEmpty() || imageUrls.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("BACK_POSITION", addPosition);
                    // With two or more images the screen stays open. The counter is then rebuilt
                    // from the item the pager reports after the refresh, over the new size.
                    if (imageUrls.size() > 1) {
                        imageUrls.remove(viewpager.getCurrentItem());
                        adapter.notifyDataSetChanged();
                        tv_select.setText(viewpager.getCurrentItem() + 1 + "/" + imageUrls.size());
                    } else {
                        // Removing the only image leaves the list empty. That empty list is what
                        // the callback receives before the screen closes.
                        imageUrls.remove(viewpager.getCurrentItem());
                        adapter.notifyDataSetChanged();
                        deliverResult();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    // On any failure the screen closes with RESULT_OK but without BACK_POSITION,
                    // and without calling the callback.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to one-based, so index 0 of 4 images reads "1/4".
                tv_select.setText(position + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter.setOnItemClickListener(new SelectPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A negative translation means hideTopBarAnimated has moved the bar up out of
                // view, so this tap brings it back; otherwise the tap hides it.
                if (SeeSelectedPhotoActivity.this.rlTop.getTranslationY() < 0) {
                    showTopBarAnimated();
                } else {
                    hideTopBarAnimated();
                }
            }
        });
    }

    private void readExtras() {

        position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("IMAGE_URL");
        addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
        try {
            tv_select.setText(position + 1 + "/" + imageUrls.size());

        } catch (Exception e) {
            // the image list may be missing from the intent
        }
        // Called outside the try, so the adapter exists even when the counter text failed;
        // initListeners relies on it being non-null.
        setViewPager();


    }

    private void setViewPager() {

        adapter = new SelectPhotoAdapter(this, this, imageUrls);
        viewpager.setAdapter(adapter);
        // Jumps to the starting page only after the adapter is set, so that page index exists.
        viewpager.setCurrentItem(position);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        ButterKnife.bind(this);
        // Order matters: views must be bound before readExtras writes the counter, and readExtras
        // must create the adapter before initListeners registers its click listener.
        setActivitySlidrCanBack();
        readExtras();
        initListeners();
    }

    @Override
    public void onBackPressed() {
        deliverResult();
        Intent intent = new Intent();
        intent.putExtra("BACK_POSITION", addPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 设置 activity 滑动返回
     */
    public void setActivitySlidrCanBack() {

        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipeView, int orientation) {
                // Closes the swipe panel before finishing, then follows the same exit path as the
                // back button.
                swipeView.close(true);
                deliverResult();
                Intent intent = new Intent();
                intent.putExtra("BACK_POSITION", addPosition);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    private void showTopBarAnimated() {
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the bar has been measured. It jumps to one full height above its place
                // and slides down to 0 over 300 ms.
                rlTop.setTranslationY(-rlTop.getHeight());
                rlTop
                        .animate()
                        .translationY(0)
                        .setDuration(300)
                        .start();
            }
        });
    }

    private void hideTopBarAnimated() {
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                // Slides the bar up by its own measured height, which leaves translationY negative
                // for the tap toggle to test.
                rlTop
                        .animate()
                        .translationY(-rlTop.getHeight())
                        .setDuration(300)
                        .start();
            }
        });
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    /**
     * 保存数据后返回handler
     *
     *
     */
    public final void deliverResult() {
        // The static callback is cleared after one delivery, so only the first exit path to reach
        // here hands over the list.
        if (ActivityLauncher.PhotoViewLauncher.callback != null) {
            ActivityLauncher.PhotoViewLauncher.callback.getData(imageUrls);
            ActivityLauncher.PhotoViewLauncher.callback = null;
        }
    }
}
