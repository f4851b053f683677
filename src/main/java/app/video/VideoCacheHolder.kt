/*
 * Lazily creates one SimpleCache in the app cache directory and hands back that same instance on
 * every later call.
 */
package app.video

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * Suppresses the lint opt-in check for the media3 cache classes used below.
 */
@SuppressLint("UnsafeOptInUsageError")
object VideoCacheHolder {
    private var cache: SimpleCache? = null

    fun getCache(context: Context): SimpleCache {
        // Only the context from the first call is used, and later contexts are ignored.
        if (cache == null) {
            val cacheDir = File(context.cacheDir, "exo_cache")
            // Least recently used content is evicted once the cache exceeds 314,572,800 bytes.
            val cacheEvictor = LeastRecentlyUsedCacheEvictor(300 * 1024 * 1024L) // 300MB
            val databaseProvider = ExoDatabaseProvider(context)
            cache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)
        }
        return cache!!
    }
}
