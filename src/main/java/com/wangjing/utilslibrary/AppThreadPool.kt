package com.wangjing.utilslibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as scopeLaunch

/**
 * The app-wide scope for background work: `AppThreadPool.launch { ... }` runs on the IO threads.
 */
object AppThreadPool : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    /** Runs the block on the IO threads (callers need no coroutines import). */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scopeLaunch(block = block)
}
