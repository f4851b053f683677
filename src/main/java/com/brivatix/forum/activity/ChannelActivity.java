/*
 * Hosts a ChannelFragment for a channel id taken from the opening link, with an intent extra as
 * fallback. Only id "4" adds extra setup: a slide transition and a skin module whose callback sets
 * the status bar icon colour. The link's pagettitle and sub_params values further configure the
 * fragment, with the search array inside sub_params handed over as meet_filter_data.
 */
package com.brivatix.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.StringUtils;

import app.forum.support.SkinModuleFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道页面公用ChannelActivity
 */
public class ChannelActivity extends BaseActivity {


    @Override
    public void init(Bundle savedInstanceState) {
        Module module = null;
        // the channel id: from a link's query, or from the extras IntentHelper.createChannelIntent puts
        String client_type = getValueFromScheme("cid");
        // The link value wins; the extra is read only when the link yields an empty or null id.
        if (TextUtils.isEmpty(client_type) && getIntent().getStringExtra("cid") != null) {
            client_type = getIntent().getStringExtra("cid");
        }
        ChannelFragment channelFragment;
        // Any id other than "4" leaves module null, and that null is what the fragment receives.
        switch (client_type) {

            case "4":
                // 4 我的
                overridePendingTransition(R.anim.user_center_slide_in_left, R.anim.user_center_slide_out_right);
                // The callback passes the module's light flag straight to setStatusBarIconDark;
                // returning null satisfies the Unit return type from Java.
                module = SkinModuleFactory.INSTANCE.createMyModule(mContext, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isLight) {
                        setStatusBarIconDark(isLight);
                        return null;
                    }
                });
                break;
            default:
                break;
        }


        setContentView(R.layout.activity_forum_plate);
        setSlideBack();

        String title = getValueFromScheme("pagettitle");
        // The title comes only from the link, with no extra fallback as cid has.
        channelFragment = ChannelFragment.newInstanceWithCid(client_type, false, title, false);
        channelFragment.setModule(module);
        String filterJson = getValueFromScheme("sub_params");
        // Malformed JSON or a missing search key is swallowed here, leaving the fragment without
        // filter data.
        try {
            if (!StringUtils.isEmpty(filterJson)) {
                JSONObject jsonObject = new JSONObject(filterJson);
                JSONArray jsonArray = jsonObject.getJSONArray("search");
                String filterJsonStr = jsonArray.toString();
                // Writes into the argument bundle the fragment already holds and sets that same
                // bundle back.
                Bundle bundle = channelFragment.getArguments();
                bundle.putString("meet_filter_data", filterJsonStr);
                channelFragment.setArguments(bundle);
            }
        } catch (Exception e) {

        }

        loadRootFragment(R.id.fl_container, channelFragment);

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent; nothing here rebuilds the fragment, so the shown
        // channel stays as first loaded.
        setIntent(intent);
    }

    @Override
    public void setAppTheme() {

    }


}
