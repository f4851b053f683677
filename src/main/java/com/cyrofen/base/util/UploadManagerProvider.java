package com.cyrofen.base.util;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * The one upload manager (qiniu) of the app, with the app's timeouts (10 s to connect, 60 s for
 * an answer).
 */
public final class UploadManagerProvider {

    private static final UploadManagerProvider INSTANCE = new UploadManagerProvider();
    private UploadManager uploadManager;

    public static UploadManagerProvider getInstance() {
        return INSTANCE;
    }

    public synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            Configuration configuration = new Configuration.Builder().connectTimeout(10).responseTimeout(60).build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }
}
