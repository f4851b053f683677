// Stand-in for Umeng one-click verify's UMActivityResultListener: activity results seen by the login page.
package com.umeng.umverify.listener;

import android.content.Intent;

public interface UMActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
