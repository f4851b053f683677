package com.cyrofen.base.util;

import android.content.Context;

/**
 * Pages opened from the live screens.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /** The report page for a user seen in a live (liveId, roomId), reported by reporterUid. */
    public static void jumpLiveReport(Context context, int liveId, int roomId, int uid, int reporterUid) {
        ReportUtils.reportLive(context, liveId, roomId, uid);
    }
}
