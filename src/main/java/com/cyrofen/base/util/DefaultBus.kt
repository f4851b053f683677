package com.cyrofen.base.util

class DefaultBus {
    interface EventBusListener {
        fun post(event: Any)

        fun postSticky(event: Any)

        fun register(subscriber: Any)

        fun unregister(subscriber: Any)
    }

    /**
     * Every call is silently dropped until setBus installs a listener, and a later setBus replaces
     * the earlier one.
     */
    companion object BusForwarder {
        var listener: EventBusListener? = null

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
