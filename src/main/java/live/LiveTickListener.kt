package live

/** Called on each tick of the live room's message timer. */
interface LiveTickListener {
    fun onTick()
}
