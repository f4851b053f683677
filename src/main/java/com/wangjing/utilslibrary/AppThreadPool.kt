package com.wangjing.utilslibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope for background work: `AppThreadPool.launch { ... }` runs on the IO threads.
 */
object AppThreadPool : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)
