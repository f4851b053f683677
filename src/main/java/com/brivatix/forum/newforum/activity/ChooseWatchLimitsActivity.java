/*
 * Lets the user pick one visibility range for a post from the show_range list in
 * ForumPublishDataManager's publish config, and reports the chosen type through a static listener.
 * navToActivity stores the listener in a static field and passes the current type as the
 * "show_range" extra. init ticks the matching entry and builds the list. Tapping a row moves the
 * single tick and updates currrentShow_range through setCurrentShowRange, and the complete button
 * reports that value. The isSelect flags are written on the beans of the shared config list
 * itself.
 */
package com.brivatix.forum.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatAdapterUtils;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.forum.newforum.ShowRangeBean;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

import listener.NoDoubleClickListener;

public class ChooseWatchLimitsActivity extends BaseActivity {

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Type of the range currently chosen. It starts from the intent extra, is replaced on each row
     * tap, and is the value the complete button reports.
     */
    private String currrentShow_range;
    List<ShowRangeBean> limitEntities;
    /**
     * Static, so navToActivity can hand it over without the Intent. Only one listener is held at a
     * time, and a later navToActivity replaces the earlier one.
     */
    public static GetDataListener<String> dataListener;

    public static void navToActivity(Context context, String currrentShow_range, GetDataListener<String> dataListener) {
        Intent intent = new Intent(context, ChooseWatchLimitsActivity.class);
        ChooseWatchLimitsActivity.dataListener = dataListener;
        intent.putExtra("show_range", currrentShow_range);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_watch_limits);
        ButterKnife.bind(this);
        // Callers must pass a non-null range, because this value is the receiver of equals in the
        // second loop below.
        currrentShow_range = getIntent().getStringExtra("show_range");
        limitEntities = ForumPublishDataManager.getInstance().publishInitConfig.show_range;
        // Clears every flag first so that a tick left on the shared beans from an earlier visit
        // doesn't show next to the new one.
        for (ShowRangeBean temBean : limitEntities
        ) {
            temBean.isSelect = false;
        }
        for (ShowRangeBean temBean : limitEntities
        ) {
            // Ticks each entry whose type equals the current range; for example, a current range
            // of "3" ticks the entry with type "3". If nothing matches, no row is ticked until the
            // user taps one.
            if (currrentShow_range.equals(temBean.type)) {
                temBean.isSelect = true;
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseQuickAdapter<ShowRangeBean, BaseView>(R.layout.item_choose_watch_limits, limitEntities) {
            @Override
            public void convert(@NonNull BaseView helper, final ShowRangeBean item) {
                // Hides the divider on the last row only; with four entries, position 3 is drawn
                // without a line.
                if (helper.getAdapterPosition() == mData.size() - 1) {
                    helper.setVisible(R.id.line, false);
                } else {
                    helper.setVisible(R.id.line, true);
                }
                helper.setText(R.id.tv_name, item.title);
                TextView tvDesc = helper.getView(R.id.tv_tip);
                ImageView ivTipMark = helper.getView(R.id.iv_niming_tip);
                // The tip icon opens an explanation dialog whose only button dismisses it.
                ivTipMark.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        final CustomOneButtonDialog dialog = CustomOneButtonDialog.create(mContext);
                        dialog.titleText.setText("匿名功能说明");
                        dialog.contentText.setText("匿名后，内容会所有人可见，匿名不代表可以随意攻击，造谣他人，请友善发言，如后期修改帖子取消匿名，则匿名费用不会退还。");
                        int mColor = ContextCompat.getColor(mContext, R.color.black);
                        dialog.contentText.setTextColor(mColor);
                        dialog.okButton.setText("确定");
                        mColor = ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm);
                        dialog.okButton.setTextColor(mColor);

                        dialog.setOkClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                // Rows of type "3" show the tip icon and put need_cash in the tip text with one
                // colour. Every other type hides the icon and shows desc in a different colour.
                if (item.type.equals("3")) {
                    ivTipMark.setVisibility(View.VISIBLE);
                    ChatAdapterUtils.setTextColorRes(mContext, R.color.color_ff6633, tvDesc);
                    tvDesc.setText(item.need_cash);
                } else {
                    ivTipMark.setVisibility(View.GONE);
                    ChatAdapterUtils.setTextColorRes(mContext, R.color.color_999999, tvDesc);
                    tvDesc.setText(item.desc);
                }
                helper.setVisible(R.id.iv_select, item.isSelect);
                // A tap clears all flags, ticks this item, records its type as the current range,
                // and redraws the whole list so the old tick disappears.
                helper.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        for (ShowRangeBean temItem : mData
                        ) {
                            temItem.isSelect = false;
                        }
                        item.isSelect = true;
                        setCurrentShowRange(ChooseWatchLimitsActivity.this, item.type);
                        notifyDataSetChanged();
                    }
                });
            }
        });

    }

    /**
     * Writes the current range on the given instance; it is called from each row tap in the
     * adapter.
     */
    public static void setCurrentShowRange(ChooseWatchLimitsActivity selectWatchLimitsActivity, String type) {
        selectWatchLimitsActivity.currrentShow_range = type;
    }

    @Override
    public void setAppTheme() {
    }

    @OnClick({R.id.tv_complete, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // tv_finish only goes back, so no result reaches the listener.
                onBackPressed();
                break;
            case R.id.tv_complete:
                // dataListener is only called if it is set, since it is lost when the process is
                // recreated. Clearing it afterwards makes the result fire only once. The
                // finish button leaves without reporting and leaves the listener set.
                if (dataListener != null) {
                    dataListener.getData(currrentShow_range);
                }
                dataListener = null;
                onBackPressed();
                break;
        }
    }


}
