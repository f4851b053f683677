/*
 * Reports every trailing load-state listener as valid; the argument, even null, is never
 * inspected.
 */
package loadstate;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

public final class LoadStateChecker {
    public static boolean isLoadStateValid(TrailingLoadStateAdapter.OnTrailingListener loadState) {
        return true;
    }
}
