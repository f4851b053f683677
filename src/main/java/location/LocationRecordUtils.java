package location;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import preference.PreferenceHelper;

/**
 * The record of this device's location collections (shown on the "location collection record"
 * page): each fix the app takes is kept with its time, oldest first, up to MAX_RECORDS.
 */
public final class LocationRecordUtils {

    private static final String KEY = "location_records";
    private static final int MAX_RECORDS = 200;

    private LocationRecordUtils() {
    }

    /** One collection: when (ms) and where. */
    public static class LocationRecord {
        public long time;
        public double latitude;
        public double longitude;

        public LocationRecord() {
        }

        public LocationRecord(long time, double latitude, double longitude) {
            this.time = time;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** The kept records, oldest first. */
    public static synchronized List<LocationRecord> getRecords() {
        String json = PreferenceHelper.getInstance().getString(KEY, null);
        List<LocationRecord> records = null;
        try {
            records = json == null ? null : JSON.parseArray(json, LocationRecord.class);
        } catch (Exception ignored) {
        }
        return records == null ? new ArrayList<LocationRecord>() : records;
    }

    /** Keeps a fix taken now; the oldest records give way beyond MAX_RECORDS. */
    public static synchronized void record(double latitude, double longitude) {
        List<LocationRecord> records = getRecords();
        records.add(new LocationRecord(System.currentTimeMillis(), latitude, longitude));
        while (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
        PreferenceHelper.getInstance().putString(KEY, JSON.toJSONString(records));
    }
}
