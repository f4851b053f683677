/*
 * Holds the server host string, read once when the class loads; updateHost replaces it in memory
 * and persists it under the "local_host" preference key.
 */
package com.brivatix.forum.base.retrofit;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.ResUtils;

import preference.PreferenceHelper;

public class HostManager {
    public static String HOST = initHost();

    private static String initHost(){
        // Only a build whose package_name resource equals this one id reads the saved override;
        // every other build uses the host resource.
        if(ResUtils.getString(R.string.package_name).equals("com.qianfanyidong.forum")){
            return PreferenceHelper.getInstance().getString("local_host", ResUtils.getString(R.string.host));
        }else{
            return ResUtils.getString(R.string.host);
        }
    }

    public static void updateHost(String host){
        HostManager.HOST = host;
        PreferenceHelper.getInstance().putString("local_host", host);
    }
}
