package com.brivatix.forum.scanner;

/** Where the scan screen was opened from (only the app itself: NONE). */
public enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
