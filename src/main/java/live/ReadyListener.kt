package live

/** Called when the live room is ready. */
interface ReadyListener {
    fun onReady()
}
