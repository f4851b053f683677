// Stand-in for Umeng one-click verify's UMPreLoginResultListener: the result of warming up the login page.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
