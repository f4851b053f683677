package com.quadalio.qfim.core

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids of the requests sent over the IM socket; each ack carries the id of its request.
 */
object RequestIdGenerator {

    private val counter = AtomicLong(0)

    /** A new id: this run's start time and a counter, e.g. "1700000000000-7". */
    @JvmStatic
    fun generate(): String {
        return "" + START + "-" + counter.incrementAndGet()
    }

    private val START = System.currentTimeMillis()
}
