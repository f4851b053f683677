/*
 * Shows one category's expressions in a four-column paged grid and lets the user reorder or delete
 * them in an edit mode. Pages are loaded by loadPage, which puts an "add" cell first on page one.
 * The adapter reads editMode and fills selectedExpressions as cells are tapped. The bottom bar
 * then either sends a new id order to the server or deletes the selected ids, and both reload page
 * one on success. toggleEditMode must run after each editMode change, because it re-registers the
 * bottom-bar listeners and resets every cell's selected flag.
 */
package com.brivatix.forum.activity.expression;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.service.SmileDataApi;
import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.cyrofen.qfui.recycleview.divider.SimpleGridDivider;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import router.ActivityLauncher;

import listener.NoDoubleClickListener;

import retrofit2.Call;

public class ExpressionSortActivity extends BaseActivity {

    public TextView rightButton;

    /**
     * Read by ExpressionSortAdapter on every bind to decide whether taps select a cell or open its
     * detail screen.
     */
    public boolean editMode = false;

    public PullRefreshRecycleView expressionList;

    /**
     * Backing list handed to the adapter; once page one has loaded, index 0 holds the "add" cell
     * rather than a real expression.
     */
    public List<EveryBigSmileExpression> expressions = new ArrayList<>();

    public BaseQuickAdapter<EveryBigSmileExpression, BaseViewHolder> adapter;

    public TextView removeButton, deleteButton;

    /**
     * Filled and emptied by the adapter in tap order; the remove action puts these at the front in
     * exactly this order.
     */
    public List<EveryBigSmileExpression> selectedExpressions = new ArrayList<>();

    public RelativeLayout bottomLayout;

    public TextView titleView, closeButton;

    /**
     * Read from the launching intent; used to fetch this category's list and, by the adapter, to
     * create new expressions in it.
     */
    public String categoryId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expression_sort);
        expressionList = findViewById(R.id.rv_list);
        removeButton = findViewById(R.id.tv_remove);
        deleteButton = findViewById(R.id.tv_delete);
        bottomLayout = findViewById(R.id.rl_bottom);
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.tv_close);
        categoryId = getIntent().getStringExtra("category_id");
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        rightButton = findViewById(R.id.tv_right_button);
        expressionList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The span count of 4 matches the grid's four columns so the 0.25dp lines fall between
        // cells.
        expressionList.addItemDecoration(new SimpleGridDivider(Color.parseColor("#E5E5E5"), DensityUtils.dip2px(mContext, 0.25f), 4));
        rightButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The flag is flipped first so toggleEditMode sees the new mode, and the adapter
                // refresh is needed to show or hide the selection marks.
                editMode = !editMode;
                toggleEditMode();
                refreshAdapterAndTitle();
            }
        });
        adapter = new ExpressionSortAdapter(this, R.layout.expression_sort_item, expressions);

        expressionList.setAdapter(adapter, new PullRefreshRecycleView.RefrishAndLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int currentPage, int currentPageNum) {
                loadPage(currentPage);

            }
        }).setmPageSize(30);
        mLoadingView.showLoading();
        loadPage(1);
        // Runs with editMode false, so the button reads "整理", the bottom bar is hidden and both
        // actions start disabled.
        toggleEditMode();
    }

    public final void toggleEditMode() {
        updateBottomText();
        if (editMode) {
            expressionList.setPullRefreshEnabled(false);
            rightButton.setText("完成");
            bottomLayout.setVisibility(View.VISIBLE);
            // Every flag is cleared so no cell starts out selected; selectedExpressions was
            // already emptied when edit mode was last left.
            List<EveryBigSmileExpression> dataList = adapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                EveryBigSmileExpression expression = dataList.get(i);
                expression.setSelected(false);
            }
            removeButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // drop the "add" cell, then move the selected expressions to the front
                    List<EveryBigSmileExpression> sortList = new ArrayList<>();
                    sortList.addAll(adapter.getData());
                    // Assumes index 0 is the "add" cell, which loadPage puts on page one.
                    sortList.remove(0);
                    // Walking backwards keeps the indices of entries not yet visited unchanged
                    // while entries are removed.
                    for (int i = sortList.size() - 1; i >= 0; i--) {
                        EveryBigSmileExpression expression = sortList.get(i);
                        if (expression.isSelected()) {
                            sortList.remove(sortList.get(i));
                        }
                    }
                    // Example: grid [add, A, B, C, D] with C then A tapped becomes [A, B, C, D],
                    // then [B, D], then [C, A, B, D], which is sent as "idC,idA,idB,idD".
                    sortList.addAll(0, selectedExpressions);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (EveryBigSmileExpression expression : sortList) {
                        stringBuilder.append(expression.getFace_id() + ",");
                    }
                    // subSequence drops the trailing comma; on success the selection is emptied
                    // and page one is reloaded, which resets the pager.
                    ApiClient.getInstance().service(SmileDataApi.class).sort(stringBuilder.subSequence(0, stringBuilder.length() - 1).toString()).enqueue(new EntityCallback<BaseEntity<Void>>() {

                        @Override
                        public void onSuc(BaseEntity<Void> data) {
                            selectedExpressions.clear();
                            loadPage(1);
                        }

                        @Override
                        public void onFail(Call<BaseEntity<Void>> call, Throwable error, int code) {

                        }

                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onOtherRet(BaseEntity<Void> data, int code) {

                        }
                    });

                }
            });
            deleteButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.tvContent.setGravity(Gravity.CENTER);
                    // The content asks the user to confirm, because deleted expressions cannot be
                    // recovered.
                    dialog.setContentAndButtons("确认删除吗？\n删除的表情无法恢复", "确定", "取消");
                    dialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // Only the selected ids are sent, joined with commas; the trailing
                            // comma is cut off before the request.
                            for (EveryBigSmileExpression expression : selectedExpressions) {
                                stringBuilder.append(expression.getFace_id() + ",");
                            }
                            ApiClient.getInstance().service(SmileDataApi.class).delete(stringBuilder.subSequence(0, stringBuilder.length() - 1).toString()).enqueue(new EntityCallback<BaseEntity<Void>>() {

                                @Override
                                public void onSuc(BaseEntity<Void> data) {
                                    // Page one is reloaded so the grid and the title count drop
                                    // the deleted expressions.
                                    loadPage(1);
                                    selectedExpressions.clear();
                                    dialog.dismiss();

                                }

                                @Override
                                public void onFail(Call<BaseEntity<Void>> call, Throwable error, int code) {

                                }

                                @Override
                                public void onAfter() {

                                }

                                @Override
                                public void onOtherRet(BaseEntity<Void> data, int code) {

                                }
                            });
                        }
                    });
                    dialog.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });


                }
            });
        } else {
            expressionList.setPullRefreshEnabled(false);
            rightButton.setText("整理");
            bottomLayout.setVisibility(View.GONE);
            // Leaving edit mode drops the selection so the delete count starts from zero next
            // time.
            selectedExpressions.clear();
            List<EveryBigSmileExpression> dataList = adapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                EveryBigSmileExpression expression = dataList.get(i);
                expression.setSelected(false);
            }
            expressionList.setPullRefreshEnabled(true);
        }
    }

    public final void loadPage(int currentPage) {
        // A first-page request resets the pager, so later load-more calls count on from page one.
        if (currentPage == 1) {
            expressionList.setmPage(1);
        }
        // Requests 30 items, the same as the list's page size.
        ApiClient.getInstance().service(SmileDataApi.class).faceList(categoryId + "", currentPage, 30).enqueue(new EntityCallback<BaseEntity<List<EveryBigSmileExpression>>>() {

            @Override
            public void onSuc(BaseEntity<List<EveryBigSmileExpression>> data) {
                mLoadingView.dismissLoadingView();
                List<EveryBigSmileExpression> datas = new ArrayList<>();
                List<EveryBigSmileExpression> dataList = data.getData();
                // The "add" cell is prepended only for page one, so it stays the single first cell
                // as further pages are appended.
                if (currentPage == 1) {
                    // the first cell of the grid is the "add" button
                    EveryBigSmileExpression expression = new EveryBigSmileExpression();
                    expression.setPath("add");
                    datas.add(expression);
                }
                datas.addAll(dataList);
                expressionList.loadData(datas);

                // Refreshes the cells and recomputes the title count after each page arrives.
                refreshAdapterAndTitle();
            }


            @Override
            public void onFail(Call<BaseEntity<List<EveryBigSmileExpression>>> call, Throwable error, int code) {
                // The full-screen failure view appears only while on the first page, so a failed
                // load-more leaves the grid already shown in place.
                if (expressionList.getmPage() == 1 && mLoadingView != null) {
                    mLoadingView.showFailed(0);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadPage(1);
                        }
                    });
                }

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<List<EveryBigSmileExpression>> data, int code) {
                if (expressionList.getmPage() == 1 && mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadPage(1);
                        }
                    });
                }
            }
        });

    }

    public final void refreshAdapterAndTitle() {
        adapter.notifyDataSetChanged();
        // One is subtracted for the "add" cell; for example, the add cell plus 12 expressions
        // gives 13 − 1 = 12.
        titleView.setText("添加的表情(" + (expressionList.getData().size() - 1) + ")");
    }

    @Override
    public void setAppTheme() {

    }

    public void updateBottomText() {

        // With nothing selected, both actions are disabled and dimmed to half alpha, and the
        // delete label loses its count.
        if (selectedExpressions.size() == 0) {
            deleteButton.setText("删除");
            removeButton.setEnabled(false);
            deleteButton.setEnabled(false);
            removeButton.setAlpha(0.5f);
            deleteButton.setAlpha(0.5f);
        } else {
            removeButton.setEnabled(true);
            deleteButton.setEnabled(true);
            removeButton.setAlpha(1f);
            deleteButton.setAlpha(1f);
            // Example: three selected cells give the label "删除(3)".
            deleteButton.setText("删除" + "(" + selectedExpressions.size() + ")");
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The callback is static, set by the launcher; it is notified with "refrish" and then
        // cleared, so it fires at most once.
        GetDataListener<String> getDataListener = ActivityLauncher.ExpressionCategoryLauncher.callback;
        if (getDataListener != null) {
            getDataListener.getData("refrish");
            ActivityLauncher.ExpressionCategoryLauncher.callback = null;
        }
    }
}
