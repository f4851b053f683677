package app.forum.support;

import java.util.List;

public final class PairListUtil {
    /**
     * Returns a read-only two-element list, in the order given. A null argument throws
     * NullPointerException from copyOf.
     */
    public static List of(Object first, Object second) {
        return ImmutableListUtil.copyOf(new Object[]{first, second});
    }
}
