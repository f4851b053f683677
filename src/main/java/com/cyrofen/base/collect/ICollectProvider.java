package com.cyrofen.base.collect;

import android.content.Context;

/**
 * Collection of browsing statistics (which sections were visited), kept and uploaded in batches
 * by the app's provider.
 */
public interface ICollectProvider {
    void collectInit();

    void getLimitAndUpload(Context context);

    void insertData(int fid);

    void uploadToQfCollectEntity();

    void deleteAlreadyUploadCollectEntity();

    void createRandomUUID(int limit);

    void closeExecutors();
}
