/*
 * Holds PointF keyframes and returns them unchanged from b(); a() builds a k.j_2 when h() holds
 * for the first keyframe and a k.i_2 otherwise, and isStatic() needs exactly one keyframe with h()
 * true.
 */
package animatable;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class AnimatablePointValue implements n.m_2<PointF, PointF> {
  public final List<t.a_2<PointF>> keyframes;

  public AnimatablePointValue(List<t.a_2<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  /**
   * Default constructor: a single keyframe at the point (0,0).
   */
  public AnimatablePointValue() {
    this(Collections.singletonList(new t.a_2<>(new PointF(0, 0))));
  }

  @Override public k.a_2<PointF, PointF> a() {
    // get(0) throws on an empty list, so at least one keyframe is required.
    if (keyframes.get(0).h()) {
      return new k.j_2(keyframes);
    }

    return new k.i_2(keyframes);
  }

  @Override public List<t.a_2<PointF>> b() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    return keyframes.size() == 1 && keyframes.get(0).h();
  }
}
