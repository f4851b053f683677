/*
 * Lets the user enter or pick a link (an address plus a description) and hands it back to the
 * caller through a callback. navToActivity stores the callback in the static linkDataListener and
 * passes any existing AddLinkEntity as a Serializable extra. init copies that entity into the two
 * text fields, and text watchers then copy every edit back into addLinkEntity.url and introduce.
 * The search bar and the my-article entry open ChooseAndSearchArticleActivity, whose result is
 * written back into the fields, and the complete button checks the url before delivering the
 * entity.
 */
package com.brivatix.forum.newforum.activity;

import keyboard.SoftInputUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.entity.AddLinkEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.wangjing.utilslibrary.StringUtils;

/**
 * @description 添加链接的界面
 */

public class AddFormLinkActivity extends BaseActivity {
    /**
     * Working copy of the link that is returned on complete; after init the text watchers rewrite
     * its url and introduce on every edit of the two input fields.
     */
    AddLinkEntity addLinkEntity;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rl_search_bar)
    RRelativeLayout rlSearchBar;
    @BindView(R.id.tv_to_my_article)
    TextView tvToMyArticle;
    @BindView(R.id.et_my_address)
    EditText etMyAddress;
    @BindView(R.id.et_describe_content)
    EditText etDescribeContent;

    /**
     * Static so the caller's callback survives the Intent hop; navToActivity sets it and a
     * successful complete clears it after one delivery.
     */
    public static GetDataListener<AddLinkEntity> linkDataListener;


    /**
     * This is the only shown place that sets linkDataListener; without a listener the complete
     * button still checks the url but neither delivers nor closes the screen.
     */
    public static void navToActivity(Context context, AddLinkEntity addLinkEntity, GetDataListener<AddLinkEntity> linkDataListener) {
        Intent intent = new Intent(context, AddFormLinkActivity.class);
        AddFormLinkActivity.linkDataListener = linkDataListener;
        intent.putExtra("addLinkEntity", addLinkEntity);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_form_link);
        ButterKnife.bind(this);
        // Editing an existing link fills both fields from the passed entity; otherwise an empty
        // entity is created so the watchers always have an object to write into.
        if (getIntent().getSerializableExtra("addLinkEntity") != null) {
            addLinkEntity = (AddLinkEntity) getIntent().getSerializableExtra("addLinkEntity");
            etMyAddress.setText(addLinkEntity.url);
            etDescribeContent.setText(addLinkEntity.introduce);
        } else {
            addLinkEntity = new AddLinkEntity();
        }
        // The watchers are attached after the fields are filled, so those first setText calls do
        // not touch the entity, but later setText calls from the article picker do pass through
        // them.
        etMyAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addLinkEntity.url = editable.toString();
            }
        });
        etDescribeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addLinkEntity.introduce = editable.toString();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_complete, R.id.rl_search_bar, R.id.tv_to_my_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            // The callback parameter shadows the field; the picked title and url go into the
            // fields, and the text watchers then copy them into the field addLinkEntity.
            case R.id.rl_search_bar:
                // 0：搜索文章
                ChooseAndSearchArticleActivity.navToActivity(mContext, 0, new GetDataListener<AddLinkEntity>() {
                    @Override
                    public void getData(AddLinkEntity addLinkEntity) {
                        etDescribeContent.setText(addLinkEntity.introduce);
                        etMyAddress.setText(addLinkEntity.url);
                    }
                });
                break;
            case R.id.tv_complete:
                String content = addLinkEntity.url;
                if (StringUtils.isEmpty(content)) {
                    showToast("\u8bf7\u8f93\u5165\u94fe\u63a5\u5730\u5740");
                    return;
                }
                if (!content.startsWith("http://")&&!content.startsWith("https://")&&!content.startsWith(getResources().getString(R.string.app_name_pinyin))){
                    showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u94fe\u63a5\u5730\u5740");
                    return;
                }
                // The listener is cleared after use so one callback receives one result, and the
                // soft keyboard is hidden before finish so it does not stay over the returning
                // screen.
                if (linkDataListener!=null){
                    linkDataListener.getData(addLinkEntity);
                    linkDataListener=null;
                    SoftInputUtils.hideSoftInput(this);
                    finish();
                }

                break;
            case R.id.tv_to_my_article:
                // 1：选择我的文章
                ChooseAndSearchArticleActivity.navToActivity(mContext, 1, new GetDataListener<AddLinkEntity>() {
                    @Override
                    public void getData(AddLinkEntity addLinkEntity) {
                        etDescribeContent.setText(addLinkEntity.introduce);
                        etMyAddress.setText(addLinkEntity.url);
                    }
                });
                break;
        }
    }
}
