// Stand-in for the X5 (Tencent TBS) WebResourceRequest: the same interface as android.webkit's.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}
