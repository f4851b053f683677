/*
 * Wraps one element in an unmodifiable list via ImmutableListUtil. A null element throws
 * NullPointerException.
 */
package app.forum.support;

import java.util.List;

public final class SingletonListUtil {
    public static List of(Object first) {
        return ImmutableListUtil.copyOf(new Object[]{first});
    }
}
