/*
 * An editing screen for a user's declaration text: init binds the views, fills the editor with the
 * text passed in the launching intent and shows a length counter, then a text watcher records each
 * edit in pendingDeclaration. Leaving by back press or by the finish control runs postAndFinish,
 * which posts the latest text on the application bus as a BusEvent and closes the activity.
 */
package com.brivatix.forum.activity.My;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.wangjing.utilslibrary.LogUtils;

import event.BusEvent;

public class DeclarationActivity extends BaseActivity {

    @BindView(R.id.et_declaration)
    EditText et_declaration;
    @BindView(R.id.rl_finish)
    LinearLayout rl_finish;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Text received from the intent; never null after init, and overwritten with the posted text
     * in postAndFinish.
     */
    public String originalDeclaration;
    /**
     * Latest editor content, seeded from the editor before the watcher is attached so that leaving
     * without edits still posts the unchanged text.
     */
    public String pendingDeclaration;


    private void setupTextWatcher() {
        pendingDeclaration = et_declaration.getText().toString();
        et_declaration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(s.toString() + s.toString().length());
                // The counter shows the current length over 60, e.g. "(12/60)" after typing twelve
                // characters.
                tv_count.setText("(" + s.toString().length() + "/60)");
            }

            @Override
            public void afterTextChanged(Editable s) {
                pendingDeclaration = s.toString();
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_declaration);
        setSlideBack();
        ButterKnife.bind(this);
        originalDeclaration = getIntent().getStringExtra("DECLARATION");
        // A missing extra becomes the empty string so setText and length() below get a value; the
        // counter then reads "(0/60)".
        if (originalDeclaration == null) {
            originalDeclaration = "";
        }
        et_declaration.setText(originalDeclaration);
        tv_count.setText("(" + originalDeclaration.length() + "/60)");
        // Attached only after setText, so the initial fill is not passed through the watcher.
        setupTextWatcher();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // The super implementation is not called; postAndFinish closes the screen itself, so the
        // text is posted on back press as well as on the finish control.
        postAndFinish();
    }

    @OnClick({R.id.rl_finish})
    public void onClick(View view) {
        if (view.getId() != R.id.rl_finish) return;
        postAndFinish();
    }

    // Posts the edited declaration on the event bus and closes the screen.
    public final void postAndFinish() {
        originalDeclaration = pendingDeclaration;
        BusEvent event = new BusEvent(0);
        event.type = 10;
        event.data = pendingDeclaration;
        MyApplication.getBus().post(event);
        finish();
    }

    public final void submitDeclaration() {
        postAndFinish();
    }
}
