/*
 * Builds the home tab fragment for one position of the module list in the ConfigProvider
 * configuration. The module type string chooses the fragment class. Five types also receive a
 * shared bundle with a fixed cid, the tab name and type, and the flags. Every fragment that is
 * built gets the module through setModule. Null is returned for publish, and for shop or define
 * modules whose direct type is not 1. Unknown types fall back to a web view fragment with an empty
 * URL.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.brivatix.forum.fragment.ChatFragment;
import com.brivatix.forum.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.brivatix.forum.fragment.ShortVideoFragment;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.brivatix.forum.fragment.circle.DangZhiBuFragment;
import com.brivatix.forum.fragment.circle.ZhiBuListFragment;
import com.brivatix.forum.fragment.forum.ForumPlateFragment;
import com.brivatix.forum.fragment.home.HomeAllForumFragment;
import com.brivatix.forum.fragment.pai.PaiFriendFragment;
import com.brivatix.forum.fragment.video.HomeContentPayVideoListOutFragment;
import com.brivatix.forum.util.StaticUtil;
import com.brivatix.forum.webviewlibrary.SystemWebViewFragment;
import com.quadalio.classifyinfolib.fragments.ClassifyHomeFragment;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Module;

import java.util.List;

import user.UserManager;

public class HomeTabFragmentFactory {


    public static BaseHomeFragment createFragment(Context context, int position){
        // position must be a valid index into the modules list, or List.get throws.
        List<Module> modules = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules();
        com.cyrofen.skinlibrary.bean.config.Module module =  modules.get(position);
        String moduleType = module.getType();
        String moduleTabName = module.getTab_name();

        BaseHomeFragment fragment = null;
        // Only the ChannelFragment.newInstance branches receive this bundle; every other fragment
        // is built without it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab",true);
        bundle.putString("top_tab_name", moduleTabName);
        bundle.putString("top_tab_type", moduleType);
        bundle.putBoolean("isFromModule", true);

        switch (moduleType) {
            case "community":
                // Each of these five types opens a ChannelFragment with a fixed cid string added
                // to the shared bundle.
                bundle.putString("cid", "5");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "find":
                bundle.putString("cid", "2");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "my":
                bundle.putString("cid", "4");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "quanzi":
                bundle.putString("cid", "1");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "dynamic":
                bundle.putString("cid", "0");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "video":
                fragment = new HomeContentPayVideoListOutFragment();
                break;
            case "channel":
                // Built from the module's own channel id; the shared bundle is not passed.
                fragment = ChannelFragment.newInstanceWithCid(String.valueOf(module.getChannel_id()), true, "", false);
                break;
            case "tribe":
                // Login state is read when the fragment is created: a logged-out user gets
                // ZhiBuListFragment and a logged-in user gets DangZhiBuFragment.
                if(!UserManager.getInstance().isLogin()){
                    fragment = ZhiBuListFragment.newInstance(true);
                    break;
                }
                fragment = DangZhiBuFragment.newInstanceFromMainActivity(true);
                break;
            case "tiny_video":
                fragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            case "make_friend":
                fragment = new PaiFriendFragment();
                break;
            case "paihot":
                fragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            case "category_message_native":
                fragment= new ClassifyHomeFragment();
                break;
            case "message":
                    fragment = ChatFragment.newInstance(1, "");
                break;
            case "all_forum":
                fragment = new HomeAllForumFragment();
                break;
            case "forum":
                fragment = ForumPlateFragment.newInstance(String.valueOf(module.getForum_id()), true, "");
                break;
            // Leaves fragment null, so this tab returns null.
            case "publish":
                break;
            case "shop":
            case "define":
                // Only direct type 1 builds a web view that loads the module's direct URL; any
                // other value leaves fragment null.
                if(module.getDefine_direct_type() == 1){
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            default:
                // Any type not listed above gets a web view fragment with an empty URL.
                fragment = SystemWebViewFragment.newInstance("", "", true, false);
                break;
        }
        if(fragment != null){
            // For the native classify tab the float entrance is cleared before setModule; this
            // changes the module object taken from the list.
            if("category_message_native".equals(moduleType)){
                module.setFloat_entrance(null);
            }
            fragment.setModule(module);
        }
        return fragment;
    }
}
