package app.collect

import com.cyrofen.base.collect.ICollectProvider

class CollectManager {
    companion object{
        private var provider: ICollectProvider? = null
        private var noOpProvider: NoOpCollectProvider? = null

        // Falls back to a provider that does nothing when none has been set.
        @JvmStatic
        fun getProvider(): ICollectProvider {
            // A new no-op instance is built on every call while no provider is set.
            return provider ?: NoOpCollectProvider()
        }

        /**
         * Replaces any earlier provider, and later getProvider calls return it.
         */
        @JvmStatic
        fun setProvider(provider: ICollectProvider) {
            Companion.provider = provider
        }

    }


}
