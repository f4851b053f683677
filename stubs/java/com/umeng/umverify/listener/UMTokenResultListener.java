// Stand-in for Umeng one-click verify's UMTokenResultListener: token results as JSON text (UMTokenRet).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
