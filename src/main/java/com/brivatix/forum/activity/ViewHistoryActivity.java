/*
 * Hosts ViewHistoryFragment in the fl container under a toolbar with back and clear buttons.
 * ButterKnife fills the view fields in init before initView uses them. The clear button follows
 * the fragment's count listener, showing only while the count is above zero. A confirmation dialog
 * calls clearHistory and then hides the button if no history remains.
 */
package com.brivatix.forum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.ViewHistoryFragment;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

public class ViewHistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;
    @BindView(R.id.fl)
    FrameLayout frameLayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ViewHistoryFragment viewHistoryFragment;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_history);
        // Must precede initView, because every bound field is null until ButterKnife fills it.
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_clear_msg:
                // A new dialog is built on every tap, with its listeners set just after showInfo.
                final Custom2btnDialog dialog = new Custom2btnDialog(this);
                dialog.showInfo("确定要清空吗", "清空", "取消");
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHistoryFragment.clearHistory();
                        // Hides the clear button directly after clearing, whether or not the count
                        // listener also fires.
                        if (viewHistoryFragment.getHistoryCount() <= 0) {
                            rl_clear_msg.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * 初始化设置
     */
    private void initView() {
        toolbar.setContentInsetsAbsolute(0, 0);
        setUniversalTitle(tvTitle);
        initListener();
        viewHistoryFragment = new ViewHistoryFragment();
        // Attaches the fragment first and then registers the listener that toggles the clear
        // button.
        loadRootFragment(R.id.fl, viewHistoryFragment);
        viewHistoryFragment.setCountChangeListener(new ViewHistoryFragment.CountChangeListener() {
            @Override
            public void onCountChange(int count) {
                // Any count above zero shows the clear button, and zero or less hides it.
                if (count > 0) {
                    rl_clear_msg.setVisibility(View.VISIBLE);
                } else {
                    rl_clear_msg.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        rl_clear_msg.setOnClickListener(this);
    }
}
