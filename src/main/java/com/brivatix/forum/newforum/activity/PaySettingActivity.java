/*
 * Lets a poster set a paid-read summary and pick an unlock fee, then returns both through a static
 * callback. The screen must be opened with navToActivity, which stores the callback and puts the
 * summary, the current fee and the edit flag into the intent that init reads. init marks the
 * preselected step in the shared fee-step list and builds a four-column grid of steps. The confirm
 * button checks the summary and the fee, calls back, and then closes the screen.
 */
package com.brivatix.forum.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivatix.forum.R;
import com.brivatix.forum.databinding.ActivityPaySettingBinding;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.forum.newforum.FeeStep;
import com.cyrofen.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.cyrofen.qfui.rlayout.RTextView;

import java.util.List;

import listener.NoDoubleClickListener;

public class PaySettingActivity extends BaseActivity {
    ActivityPaySettingBinding binding;
    List<FeeStep> feeSteps;
    float pay_read_fee;

    public interface DataCallBack {
        public void getData(String summary, float fee);
    }

    /**
     * Static so the opener's listener outlives the activity start; navToActivity sets it, and
     * confirm clears it right after delivering the result, so the listener is used once.
     */
    public static DataCallBack dataCallBack;

    public static void navToActivity(Context mContext, String summary, float pay_read_fee, boolean isFromEdit, DataCallBack dataCallBackk) {
        Intent intent = new Intent(mContext, PaySettingActivity.class);
        dataCallBack = dataCallBackk;
        intent.putExtra("summary", summary);
        intent.putExtra("pay_read_fee", pay_read_fee);
        intent.putExtra("isFromEdit", isFromEdit);
        mContext.startActivity(intent);
    }


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        binding = ActivityPaySettingBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Reads through publishInitConfig.pay_read, so the publish config must already be loaded
        // in the data manager before this screen opens.
        feeSteps = ForumPublishDataManager.getInstance().publishInitConfig.pay_read.getFee_step();

        String summary = getIntent().getStringExtra("summary");

        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);

        binding.summaryEt.setText(summary);
        pay_read_fee = getIntent().getFloatExtra("pay_read_fee", 0);

        // the fee steps are shared with the last opening of this screen: clear its selection first
        for (FeeStep feeStep : feeSteps) {
            feeStep.setSelected(false);
        }
        // A positive fee selects each step whose cash equals it exactly as a float. For example, a
        // fee of 5.0 selects the step with cash 5. A fee that matches no step leaves none
        // selected, so confirm would send 0. With no fee, the first step is preselected when the
        // list is not empty.
        if (pay_read_fee > 0) {

            for (FeeStep feeStep : feeSteps) {
                if (feeStep.getCash() == pay_read_fee) {
                    feeStep.setSelected(true);
                }
            }

        } else {
            if (feeSteps.size() > 0) {
                feeSteps.get(0).setSelected(true);
            }
        }


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.summaryEt.setText("");
            }
        });

        binding.rv.setLayoutManager(new GridLayoutManager(PaySettingActivity.this, 4));

        binding.rv.setAdapter(new BaseQuickAdapter<FeeStep>(R.layout.pay_setting_item, feeSteps) {
            @Override
            public void convert(BaseViewHolder helper, FeeStep item) {


                RTextView textView = helper.getView(R.id.item);

                textView.setText(item.getCash() + "");
                textView.setSelected(item.isSelected());

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Tapping the selected step unselects it, leaving no step chosen (fee 0).
                        // Tapping another step clears every step first, so that one becomes the
                        // only selection. notifyDataSetChanged rebinds all cells so they follow
                        // the flags.
                        if (item.isSelected()) {

                            item.setSelected(!item.isSelected());

                            notifyDataSetChanged();
                        } else {
                            for (FeeStep feeStep : feeSteps) {
                                feeStep.setSelected(false);
                            }
                            item.setSelected(true);
                            notifyDataSetChanged();
                        }

                    }
                });


            }
        });

        binding.tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {


                String summaryStr = binding.summaryEt.getText().toString();

                // An empty summary is accepted; only a non-empty one shorter than 16 characters,
                // for example 10 characters, is rejected with a toast.
                if (summaryStr.length() > 0 && summaryStr.length() < 16) {
                    showToast("摘要不得少于16个字");
                    return;
                }

                float fee = 0;
                // The fee is the cash of the last selected step in list order, or 0 when no step
                // is selected.
                for (FeeStep feeStep : feeSteps) {
                    if (feeStep.isSelected()) {
                        fee = feeStep.getCash();
                    }
                }


                //当从编辑状态进入且已经收费时，不允许改为免费
                if (isFromEdit) {

                    if (pay_read_fee > 0) {

                        if (fee == 0) {
                            showToast("请选择解锁费用");
                            return;
                        }

                    }
                }


                // The result is delivered before onBackPressed closes the screen; the static
                // reference is then cleared so this class no longer holds the opener's listener.
                dataCallBack.getData(summaryStr, fee);
                dataCallBack = null;
                onBackPressed();
            }
        });

        binding.summaryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButton(PaySettingActivity.this);
            }
        });
        updateButton();
    }

    boolean isFromEdit;


    private void updateButton() {
    }

    public static void refreshButton(final PaySettingActivity paySettingActivity) {
        paySettingActivity.updateButton();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
