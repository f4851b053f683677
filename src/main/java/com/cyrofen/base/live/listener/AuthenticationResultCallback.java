package com.cyrofen.base.live.listener;

/**
 * Result of the streaming SDK's licence check (the code it gives).
 */
public interface AuthenticationResultCallback {
    void authenticationResult(int code);
}
