/*
 * Builds the fragment for a column from its numeric content type. createFragment switches on
 * contentType and calls each fragment's factory with the column id, image resource, style flag and
 * channel auth. For the channel-type branch, createChannelBundle supplies the argument Bundle
 * handed to ChannelFragment. Unknown types fall back to an empty DefaultFragment instead of
 * returning null.
 */
package app.forum.support;

import android.os.Bundle;

import com.brivatix.forum.fragment.DefaultFragment;
import com.brivatix.forum.fragment.TopJiaoYouFragment;
import com.brivatix.forum.fragment.channel.ChannelFragment;
import com.brivatix.forum.fragment.home.CommonChannelChildFragment;
import com.brivatix.forum.fragment.home.FollowInfoFlowFragment;
import com.brivatix.forum.fragment.home.HomeForumFragment;
import com.brivatix.forum.fragment.home.HomeForumHotFragment;
import com.brivatix.forum.fragment.home.HomeInfoFlowFragment;
import com.brivatix.forum.fragment.home.HomeMainFragment;
import com.brivatix.forum.fragment.home.HomePaiFragment;
import com.brivatix.forum.fragment.home.HomeSpecialTopicFragment;
import com.brivatix.forum.fragment.home.HomeTopicFragment;
import com.brivatix.forum.fragment.home.MultiHomeActivityFragment;
import com.brivatix.forum.webviewlibrary.SystemWebViewFragment;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;

public class ChannelFragmentFactory {

    /**
     * Only col_id, isColumn, is_in_channel and channel_auth vary; cid is always "0", isFromModule
     * false and pagettitle empty. The parameter named coldId is stored under the "col_id" key.
     */
    public static Bundle createChannelBundle(int coldId, boolean isColumn, boolean isInChannel, ChannelAuthEntity channelAuth) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", "0");
        bundle.putInt("col_id", coldId);
        bundle.putBoolean("isFromModule", false);
        bundle.putString("pagettitle", "");
        bundle.putBoolean("isColumn", isColumn);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuth);
        return bundle;
    }

    /**
     * Only type 8 reads toUrl and indexKey, and only type 21 reads mChannlId; every other type
     * ignores these arguments.
     */
    public static BaseColumnFragment createFragment(int contentType, int coldId, String toUrl, String indexKey,
                                                    int imgResId, boolean useStyle, ChannelAuthEntity channelAuth, String mChannlId) {
        switch (contentType) {
            case 21:
                return TopJiaoYouFragment.newInstance(coldId, imgResId, useStyle, channelAuth,mChannlId);
            // Types 2 and 17 fall through to the same info-flow fragment.
            case 2:
            case 17:
                return HomeInfoFlowFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 14:
                return FollowInfoFlowFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 15:
                return CommonChannelChildFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 9:
                return MultiHomeActivityFragment.newInstance(coldId, imgResId, useStyle, "", 1, "0", channelAuth);
            case 8:
                // useStyle picks between two SystemWebViewFragment factories. The styled one takes
                // the column id, URL, image resource and channel auth. The plain one takes
                // indexKey and the URL instead and gets no channel auth.
                if (useStyle) {
                    return SystemWebViewFragment.newInstance(coldId, toUrl, imgResId, useStyle, false, false, true, channelAuth);
                } else {
                    return SystemWebViewFragment.newInstance(indexKey, toUrl, coldId, false, false, true, true);
                }
            case 7:
                return HomeSpecialTopicFragment.newInstance(coldId, imgResId, 0, useStyle, channelAuth);
            case 6:
                return HomeForumHotFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 5:
                return HomePaiFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 4:
                return HomeTopicFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 3:
                return HomeForumFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            case 13:
                // Example: contentType 13, coldId 5, useStyle false gives a bundle with col_id 5,
                // isColumn true, is_in_channel false and channel_auth null. With useStyle true the
                // two flags flip and the given auth is kept.
                if (useStyle) {
                    return ChannelFragment.newInstance(createChannelBundle(coldId, false, true, channelAuth), true);
                }
                return ChannelFragment.newInstance(createChannelBundle(coldId, true, false, null), true);
            case 1:
                return HomeMainFragment.newInstance(coldId, imgResId, useStyle, channelAuth);
            default:
                return DefaultFragment.Companion.newInstance("", "");
        }
    }
}
