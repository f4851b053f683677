/*
 * Puts one key and value into a new mutable HashMap that callers can extend; create and build
 * return exactly what of returns.
 */
package params;

import java.util.HashMap;

/**
 * A request parameter map started with one pair.
 */
public class ParamsBuilder {

    public static <V> HashMap<String, V> of(String key, V value) {
        HashMap<String, V> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    public static <V> HashMap<String, V> create(String key, V value) {
        return of(key, value);
    }

    public static <V> HashMap<String, V> build(String key, V value) {
        return of(key, value);
    }
}
