/*
 * Holds Integer keyframes: the list given to a constructor goes to the superclass, b() returns it
 * as field a, and a() passes it with 0 to k.e.
 */
package animatable;

import java.util.List;

public class AnimatableIntegerValue extends n.n_2<Integer, Integer> {
    @Override
    public List<t.a_2<Integer>> b() {
        return a;
    }

    @Override
    public k.a_2<Integer, Integer> a() {
        return new k.e(a, 0);
    }

    public AnimatableIntegerValue(List<t.a_2<Integer>> animation) {
        super(animation);
    }

    public AnimatableIntegerValue(List<t.a_2<Integer>> animation, int ignored) {
        super(animation);
    }

    public AnimatableIntegerValue() {
        super(100);
    }
}
