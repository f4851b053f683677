// Stand-in for the carrier one-click login page of com.mobile.auth.gatewayauth: the app only tests for it; it is never shown here.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
