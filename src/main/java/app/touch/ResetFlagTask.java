/*
 * Runnable that clears the busy flag of its TaskManager when it runs.
 */
package app.touch;

public final class ResetFlagTask implements Runnable {
    public final TaskManager target;

    public ResetFlagTask(TaskManager target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.busy = false;
    }
}
