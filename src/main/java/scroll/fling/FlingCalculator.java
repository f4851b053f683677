package scroll.fling;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * 计算Fling滚动
 */
public class FlingCalculator {

    /**
     * 减速率
     */
    public static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    /**
     * 滚动摩擦力
     */
    public static float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * 物理影响
     */
    public static float physicalCoeff;

    /**
     * 建立 Fling 计算器
     */
    public FlingCalculator(Context context) {
        // 物理影响系数
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    /**
     * 减速度
     *
     * @param velocity 速度 (px/s)
     * @return double
     */
    public final double splineDeceleration(int velocity) {
        // 起始减速度
        final float INFLEXION = 0.35f;
        // Velocity 0 gives log(0) = -Infinity here. getFlingDistance then returns 0, and the sign
        // of velocity never matters.
        return Math.log(INFLEXION * Math.abs(velocity) / (scrollFriction * physicalCoeff));
    }

    /**
     * 由路程反推速度
     *
     * @param distance 路程
     * @return 速度
     */
    public final double logVelocityFromDistance(double distance) {
        // Returns the logarithm of the velocity term; getFlingVelocity applies exp to it. With
        // decelerationRate ≈ ln0.78/ln0.9 ≈ 2.358, the factor (rate-1)/rate is ≈ 0.576.
        return Math.log(distance / (scrollFriction * physicalCoeff))
                * (decelerationRate - 1.0) / decelerationRate;
    }

    /**
     * 由速度获取距离
     *
     * @param velocity 速度 (px/s)
     * @return 总距离
     */
    public double getFlingDistance(int velocity) {
        final double deceleration = splineDeceleration(velocity);
        return scrollFriction * physicalCoeff * Math.exp(decelerationRate / (decelerationRate - 1.0) * deceleration);
    }

    /**
     * 由距离获取速度
     *
     * @param distance 向量距离 (px)
     * @return 需要的速度
     */
    public int getFlingVelocity(double distance) {
        final float INFLEXION = 0.35f;
        final double velocity = logVelocityFromDistance(distance);
        // A distance of 0 or below gives -Infinity or NaN inside, which ends up as 0. The result
        // is always a magnitude, never negative.
        return Math.abs((int) (Math.exp(velocity) * scrollFriction * physicalCoeff / INFLEXION));
    }
}
