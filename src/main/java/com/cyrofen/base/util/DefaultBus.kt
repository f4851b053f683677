/*
 * Forwards event-bus calls through a single static listener held in the companion object. The
 * listener is set through setBus or eventBusListener, and until then every post, sticky post,
 * register and unregister call does nothing. forwarder, instance and INSTANCE all point to this
 * same companion.
 */
package com.cyrofen.base.util

class DefaultBus {
    interface EventBusListener {
        fun post(event: Any)

        fun postSticky(event: Any)

        fun register(subscriber: Any)

        fun unregister(subscriber: Any)
    }

    companion object BusForwarder {
        /**
         * Only one listener is held, and a later assignment replaces the earlier one. With no
         * listener, events are dropped rather than queued.
         */
        var listener: EventBusListener? = null

        /** The same listener, under the name the app sets it by. */
        var eventBusListener: EventBusListener?
            get() = listener
            set(value) {
                listener = value
            }

        /** This forwarder, under the names callers reach it by. */
        @JvmField
        val forwarder = this

        @JvmField
        val instance = this

        @JvmField
        val INSTANCE = this

        fun setBus(eventBusListener: EventBusListener) {
            listener = eventBusListener
        }

        @JvmStatic
        fun post(event: Any) {
            listener?.post(event)
        }

        @JvmStatic
        fun postSticky(event: Any) {
            listener?.postSticky(event)
        }

        @JvmStatic
        fun register(subscriber: Any) {
            listener?.register(subscriber)
        }

        @JvmStatic
        fun unregister(subscriber: Any) {
            listener?.unregister(subscriber)
        }
    }
}
