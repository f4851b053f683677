package app.event;

/**
 * Bus event after a red packet was sent: the target type and the target's id (count).
 */
public class RedPacketTarget {

    public int targetType;
    public int count;

    public RedPacketTarget(int targetType, int count) {
        this.targetType = targetType;
        this.count = count;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getCount() {
        return count;
    }
}
