/*
 * Previews the background images of a fetched list in a swipeable pager and submits the one
 * currently shown as the user's background. The starting position and the list arrive through the
 * launching Intent, and the title shows a one-based "position/total" that is refreshed on each
 * page change. The change button is shown only for entries whose is_enable is 1. Submitting sends
 * the entry's URL to the server and finishes the screen on a ret of 0. If review is not needed, it
 * first posts a BgEvent so that other listeners, such as the grid screen, can react.
 */
package com.brivatix.forum.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.BgEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.BgEntity;
import com.cyrofen.base.entity.my.BgListEntity;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

public class PersonBgChangeActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_change)
    RelativeLayout rl_change;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public List<BgListEntity.BgList> bgList;
    public BgPagerAdapter pagerAdapter;

    /**
     * Intent extra key for the zero-based starting position; the grid screen uses this constant
     * when launching.
     */
    public static final String SELECT_BG_INDEX = "select_bg_index";
    /**
     * Zero-based index into bgList, while updateTitle expects the one-based value.
     */
    public int currentIndex = 0;
    public int[] bgImageResIds = {
            R.mipmap.bg_webp_1,
            R.mipmap.bg_webp_2,
            R.mipmap.bg_webp_3,
            R.mipmap.bg_webp_4,
            R.mipmap.bg_webp_5,
            R.mipmap.bg_webp_6,
            R.mipmap.bg_webp_7,
            R.mipmap.bg_webp_8,
            R.mipmap.bg_webp_9,
            R.mipmap.bg_webp_10,
            R.mipmap.bg_webp_11,
            R.mipmap.bg_webp_12
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_bg_change);
        setSlideBack();
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // 当前选中的图片下标
        currentIndex = intent.getIntExtra(SELECT_BG_INDEX, 0);
        // The caller must provide a Bundle under "data" holding the list under "allData"; without
        // them the lookups below fail before any view is set up.
        Bundle bundle = intent.getBundleExtra("data");
        bgList = (List<BgListEntity.BgList>) bundle.getSerializable("allData");


        initView();
    }

    private void initView() {
        // Called directly because the page listener is added after setCurrentItem, so the starting
        // page never reaches onPageSelected. For example, a start index of 2 gives the title "3/N"
        // and checks entry 2's is_enable.
        updateTitle(currentIndex + 1);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0,0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        pagerAdapter = new BgPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current one alive, so nearby images do not
        // reload while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 更新当前位置序号/总数
                updateTitle(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBackground();
            }
        });
    }

    /**
     * 提交背景
     */
    public final void submitBackground() {
        // Both values are read from the pager when the button is tapped; the posted index is
        // one-based, so the first image gives 1.
        final String bgUrl = bgList.get(viewPager.getCurrentItem()).getUrl();
        final int index = viewPager.getCurrentItem() + 1;
        // Disabling blocks double submission while the request is in flight; only failures and
        // non-success replies turn it back on.
        rl_change.setEnabled(false);
        ApiClient.getInstance().create(UserService.class).uploadBg("" + bgUrl).enqueue(new EntityCallback<BaseEntity<BgEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<BgEntity>> call, Throwable t, int httpCode) {
                rl_change.setEnabled(true);
            }

            @Override
            public void onOtherRet(BaseEntity<BgEntity> bgEntityBaseEntity, int httpCode) {
                rl_change.setEnabled(true);
            }

            @Override
            public void onSuc(BaseEntity<BgEntity> bgEntityBaseEntity) {
                // A ret other than 0 leaves the screen open with the button still disabled.
                if (bgEntityBaseEntity.getRet() == 0) {
                    int isCheck = bgEntityBaseEntity.getData().getIs_check();
                    // An is_check of 1 means the change waits for review, so no BgEvent is posted
                    // and the current background is left as it is.
                    if (isCheck == 1) {
                        Toast.makeText(mContext, "提交成功，等待审核中", Toast.LENGTH_SHORT).show();
                    } else {
                        MyApplication.getBus().post(new BgEvent(index, bgUrl, true));
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 更新标题
     * @param currentIndex 从1开始的序号
     */
    public final void updateTitle(int currentIndex) {
        // Expects a one-based index; an index outside 1 to bgList.size() fails when reading the
        // entry below.
        String title = currentIndex + "/" + bgList.size();
        tv_title.setText(title);
        int isEnable = bgList.get(currentIndex - 1).getIs_enable();
        if (isEnable == 1) {
            rl_change.setVisibility(View.VISIBLE);
        } else {
            rl_change.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reads the activity's bgList directly, so the page count and images always follow that field.
     */
    public class BgPagerAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public BgPagerAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return bgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.item_select_bg_detail, container, false);
            ImageView imageView = view.findViewById(R.id.img_bg);
            ImageOptions.Builder builder = ImageOptions.Companion.builder(true);
            // The first bundled background is shown while loading, and a separate no-image
            // resource is shown on error.
            builder.placeholderResId = R.mipmap.bg_webp_1;
            builder.placeholderDrawable = null;
            builder.errorResId = R.mipmap.bg_classify_noimage;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(imageView, bgList.get(position).getUrl(), builder.build());
            // Each new page is inserted at child index 0; isViewFromObject matches pages by
            // returning the view itself as the key.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
