/*
 * Copies an array into an unmodifiable list. The first null element makes requireNonNull throw
 * NullPointerException, which aborts the whole copy.
 */
package app.forum.support;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableListUtil {
    public static List copyOf(Object[] elements) {
        ArrayList list = new ArrayList(elements.length);

        Object[] items = elements;
        for (Object element: items){
            Objects.requireNonNull(element);
            list.add(element);
        }
        return Collections.unmodifiableList(list);
    }
}
