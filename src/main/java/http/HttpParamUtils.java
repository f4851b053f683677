package http;

/**
 * Lays out form parameters (a=1&b=2) one per line for the request log.
 */
public class HttpParamUtils {

    public static String parseParams(String params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : params.split("&")) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(pair);
        }
        return sb.toString();
    }
}
