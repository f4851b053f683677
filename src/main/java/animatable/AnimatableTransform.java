/*
 * Immutable bundle of transform properties (anchor point, position, scale, rotation, opacity,
 * skew, skew angle, start and end opacity), any of which may be null. createAnimation passes the
 * whole bundle to k.o_2, and each getter returns one field as stored.
 */
package animatable;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public class AnimatableTransform implements j.m_2, o.b_2 {

  @Nullable public final AnimatablePointValue anchorPoint;
  @Nullable public final n.m_2<PointF, PointF> position;
  @Nullable public final n.g_2 scale;
  @Nullable public final n.b_2 rotation;
  /**
   * Opacity is the only property held as integer keyframes; start and end opacity use n.b_2, like
   * rotation and skew.
   */
  @Nullable public final AnimatableIntegerValue opacity;

  @Nullable public final n.b_2 skew;
  @Nullable public final n.b_2 skewAngle;

  @Nullable public final n.b_2 startOpacity;
  @Nullable public final n.b_2 endOpacity;

  /**
   * Leaves every property null, so code reading the getters must handle null from each one.
   */
  public AnimatableTransform() {
    this(null, null, null, null, null, null,
            null, null, null);
  }

  public AnimatableTransform(@Nullable AnimatablePointValue anchorPoint,
                      @Nullable n.m_2<PointF, PointF> position, @Nullable n.g_2 scale,
                      @Nullable n.b_2 rotation, @Nullable AnimatableIntegerValue opacity,
                      @Nullable n.b_2 skew, @Nullable n.b_2 skewAngle,
                      @Nullable n.b_2 startOpacity, @Nullable n.b_2 endOpacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }

  /**
   * Builds a new k.o_2 from this object on every call; nothing is cached.
   */
  public k.o_2 createAnimation() {
    return new k.o_2(this);
  }

  @Nullable public AnimatablePointValue getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable public n.b_2 getRotation() {
    return rotation;
  }

  @Nullable public n.b_2 getSkewAngle() {
    return skewAngle;
  }

  /**
   * Returns the opacity property; no getter carries the opacity name.
   */
  @Nullable public AnimatableIntegerValue getIntegerValue() {
    return opacity;
  }

  @Nullable public n.b_2 getSkew() {
    return skew;
  }

  @Nullable public n.m_2<PointF, PointF> getPosition() {
    return position;
  }

  @Nullable public n.b_2 getEndOpacity() {
    return endOpacity;
  }

  @Nullable public n.g_2 getScale() {
    return scale;
  }

  @Nullable public n.b_2 getStartOpacity() {
    return startOpacity;
  }

  /**
   * Always returns null, whatever drawable and layer are passed.
   */
  @Nullable @Override
  public j.c_2 a(com.airbnb.lottie.j_2 lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer) {
    return null;
  }
}
