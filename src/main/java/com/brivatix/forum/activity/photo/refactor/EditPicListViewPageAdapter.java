/*
 * Shows one EditCollectView per FileEntity in a swipeable pager, builds each page once and caches
 * it in pageViews by position, and locks swiping whenever a page reports an editing mode other
 * than NONE. saveEdits commits every page and counts the edited entities. It then saves those
 * pages asynchronously and gives the caller one result, either after all saves succeed or at the
 * first failure. A non-cancelable progress dialog stays up while the saves run.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.activity.photo.editpic.EditCollectView;
import com.brivatix.forum.activity.photo.editpic.core.IMGMode;
import com.brivatix.forum.wedgit.EditPicViewPager;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.List;

public class EditPicListViewPageAdapter extends PagerAdapter {
    public Context context;
    public List<FileEntity> entities;
    /**
     * Page cache keyed by position. Pages stay here after destroyItem removes them from the
     * container, so edits survive swiping away.
     */
    public SparseArray<View> pageViews;
    public EditPicViewPager viewPager;
    public int savedCount = 0;
    public int editedCount = 0;

    public EditPicListViewPageAdapter(Context context, List<FileEntity> entities, EditPicViewPager viewPager) {
        this.context = context;
        this.entities = entities;
        this.viewPager = viewPager;
        this.pageViews = new SparseArray<>(entities.size());
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses the cached page so its edit state is kept; only the first visit to a position
        // builds a new one.
        View page = pageViews.get(position);
        if (page == null) {
            page = createPage(position);
            pageViews.put(position, page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public final View createPage(int position) {
        EditCollectView editView = new EditCollectView(context, 0);
        editView.bindData(context, entities.get(position), new GetDataListener<IMGMode>() {
            @Override
            public void getData(IMGMode object) {
                // 如果不是默认状态，不允许滑动
                if (object != IMGMode.NONE) {
                    viewPager.setScrollable(false);
                } else {
                    viewPager.setScrollable(true);
                }
            }
        });
        return editView;
    }

    public void saveEdits(GetDataListener<Boolean> listener) {
        savedCount = 0;
        editedCount = 0;
        // 提交各页当前的编辑
        for (int i = 0; i < entities.size(); i++) {
            // Every position must already have a cached page, because the cast result is used
            // without a null check. The hosting activity keeps all pages alive by setting the
            // offscreen limit to the entity count.
            EditCollectView editpicview = (EditCollectView) pageViews.get(i);
            editpicview.commitEdit();
        }

        // Counting happens after the commit loop, so the count reflects entity state once every
        // page has committed.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isHasEdited()) {
                editedCount++;
            }
        }

        if (editedCount > 0) { // 说明这些图片有编辑过了
            // 统一保存，全部保存完成后再执行listener
            final ProgressDialog progressDialog = new ProgressDialog(ActivityUtils.getTopActivity());
            progressDialog.setMessage("正在加载...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isHasEdited()) {
                    EditCollectView editpicview = (EditCollectView) pageViews.get(i);
                    editpicview.saveEdit(new GetDataListener<Boolean>() {
                        @Override
                        public void getData(Boolean object) {
                            if (object) {
                                // Example: with 3 entities of which 2 are edited, editedCount is
                                // 2, so the dialog closes and true is reported on the second
                                // successful callback.
                                savedCount++;

                                if (savedCount == editedCount) { // 全部保存完成的时候，需要执行回调，关掉loadingdialog
                                    progressDialog.dismiss();
                                    listener.getData(true);
                                }
                            } else {
                                // A failure reports false at once, without waiting for the
                                // remaining saves.
                                progressDialog.dismiss();
                                listener.getData(false); // 保存失败
                            }
                        }
                    });

                }
            }

        } else { // 那么就没有需要保存的图片，直接执行回调
            listener.getData(true);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild all items on notifyDataSetChanged. instantiateItem
        // then hands back the cached views, so edits are not lost.
        return POSITION_NONE;
    }
}
