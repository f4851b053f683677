// Stand-in for Qiniu's UpCancellationSignal: asked whether the upload is to stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
