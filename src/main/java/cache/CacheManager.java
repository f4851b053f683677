/*
 * Each put writes both to a ConcurrentHashMap and to one file per key, and reads check memory
 * first, loading from the file and refilling memory on a miss. One instance exists per process,
 * created from the application context. Values go through Java serialization; non-Serializable
 * ones are wrapped with their class name and JSON so they can be rebuilt as the same class.
 */
package cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small key-value cache of screen data (last loaded lists, the user's page ...), kept in memory and
 * in files under the app's cache folder, so it survives a restart. Serializable values are stored
 * as they are, other objects as JSON.
 */
public class CacheManager {

    private static final String DIR = "data_cache";
    private static volatile CacheManager instance;

    private final File dir;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), DIR);
        dir.mkdirs();
    }

    public static CacheManager get(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    // The application context is kept when available so the long-lived singleton
                    // does not hold on to the caller's activity.
                    instance = new CacheManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    private File file(String key) {
        // The name is the key's hashCode, an underscore, and the key with each character outside
        // letters, digits, _, . and - replaced by _, e.g. "user page" ends in "_user_page"; the
        // hash prefix keeps keys such as "a/b" and "a:b", which both become "a_b", apart unless
        // their hashes collide.
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    /** Stores value under key (null removes it). */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        memory.put(key, value);
        write(key, value);
    }

    /** Writes the value held in memory under key to its file again. */
    public void save(String key) {
        if (key == null) {
            return;
        }
        Object value = memory.get(key);
        if (value != null) {
            write(key, value);
        }
    }

    private void write(String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            if (value instanceof Serializable) {
                out.writeObject(value);
            } else {
                out.writeObject(new JsonValue(value.getClass().getName(), JSON.toJSONString(value)));
            }
        } catch (Exception e) {
            // A failed write deletes the file so a partly written one is not read later; the value
            // still stays in memory for this process.
            file(key).delete();
        }
    }

    /** The value stored under key, or null. */
    public Object getAsObject(String key) {
        if (key == null) {
            return null;
        }
        Object value = memory.get(key);
        if (value != null) {
            return value;
        }
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            value = in.readObject();
            if (value instanceof JsonValue) {
                JsonValue json = (JsonValue) value;
                // Rebuilds the object as its recorded class with fastjson; if the class cannot be
                // loaded or the JSON not parsed, the catch below returns null.
                value = JSON.parseObject(json.json, Class.forName(json.className));
            }
            if (value != null) {
                memory.put(key, value);
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value stored under key as text, or null. */
    public String get(String key) {
        Object value = getAsObject(key);
        // Non-string values come back as their toString text.
        return value == null ? null : String.valueOf(value);
    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        memory.remove(key);
        file(key).delete();
    }

    /**
     * Deletes every file in the cache folder, not only those whose keys are still in memory.
     */
    public void clear() {
        memory.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static class JsonValue implements Serializable {
        final String className;
        final String json;

        JsonValue(String className, String json) {
            this.className = className;
            this.json = json;
        }
    }
}
