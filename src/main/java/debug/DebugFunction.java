package debug;

import java.util.concurrent.Callable;

/**
 * A named action a screen offers to the debug tools (BaseActivity.addDebugFunction). Running it
 * calls {@link #call()}; the result text, if any, is shown to the tester.
 */
public abstract class DebugFunction implements Callable<Object> {

    public final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The action itself, for functions that put it in a method of its own. */
    public String run() {
        return null;
    }

    /** The action itself, for functions that put it in a method of its own. */
    public String showTerms() throws Exception {
        return null;
    }
}
