// Stands in for the map provider's place search web service (Tianditu, api.tianditu.gov.cn: v2/search?postStr=...&type=query),
// which a run here can't reach; the app's tianditu_api_url setting points at it (tianditu/ on this stand-in). It answers from the
// store's map_places (name, address, lng, lat): queryType 3, the places within queryRadius metres of pointLonlat ("lng,lat"),
// nearest first; any other queryType, the places whose name, address or type holds keyWord (the app asks for 美食 near a point). An answer is {"pois": [{name, address,
// lonlat}]}, paged by start and count, as the service sends it (no {ret, text, data} wrapper).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.o;

final class MapRoutes {
    private MapRoutes() {}

    static void install(Backend b) {
        b.route("tianditu/v2/search", (call, s) -> {
            JSONObject post = JSON.parseObject(call.str("postStr", "{}"));
            String keyword = post.getString("keyWord") == null ? "" : post.getString("keyWord");
            List<JSONObject> found = new ArrayList<>();
            if (post.getIntValue("queryType") == 3) {
                String[] at = post.getString("pointLonlat").split(",");
                double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
                int radius = post.getIntValue("queryRadius");
                for (Object p : s.list("map_places")) {
                    JSONObject place = (JSONObject) p;
                    double d = metres(lat, lng, place.getDoubleValue("lat"), place.getDoubleValue("lng"));
                    if (d <= radius && (place.getString("name") + place.getString("address") + place.getString("type")).contains(keyword)) {
                        found.add(place.clone().fluentPut("distance", d));
                    }
                }
                found.sort((x, y) -> Double.compare(x.getDoubleValue("distance"), y.getDoubleValue("distance")));
            } else {
                for (Object p : s.list("map_places")) {
                    JSONObject place = (JSONObject) p;
                    if (!keyword.isEmpty() && (place.getString("name") + place.getString("address") + place.getString("type")).contains(keyword)) found.add(place);
                }
            }
            int start = post.getIntValue("start"), count = post.getIntValue("count") <= 0 ? 20 : post.getIntValue("count");
            JSONArray pois = new JSONArray();
            for (int i = start; i < found.size() && i < start + count; i++) {
                JSONObject place = found.get(i);
                pois.add(o("name", place.getString("name"), "address", place.getString("address"),
                        "lonlat", place.getString("lng") + "," + place.getString("lat")));
            }
            return new Backend.Plain(o("pois", pois, "count", String.valueOf(found.size())));
        });
    }

    /** The distance in metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
