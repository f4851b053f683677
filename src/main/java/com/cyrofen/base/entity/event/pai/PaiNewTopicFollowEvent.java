/*
 * Carries a position and a followStatus as plain ints; the two-argument constructor fills both,
 * and the empty constructor leaves both at 0 for the setters to fill.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiNewTopicFollowEvent implements Serializable {
    private int position;
    private int followStatus;

    public PaiNewTopicFollowEvent() {
    }

    public PaiNewTopicFollowEvent(int position, int followStatus) {
        this.position = position;
        this.followStatus = followStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
