// Stand-in for the carrier one-click login's agreement web page of com.mobile.auth.gatewayauth: the app only tests for it; it is never shown here.
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

public class AuthWebVeiwActivity extends Activity {
}
