// Stand-in for the X5 (Tencent TBS) DownloadListener: the same interface as android.webkit's.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
