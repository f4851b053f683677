// Stand-in for the X5 (Tencent TBS) WebResourceError: error code and description of a failed load.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
