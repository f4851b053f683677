package livecore;

/**
 * Called on every tick of a timer (on the timer's thread).
 */
public interface TimerCallback {
    void onTick();
}
