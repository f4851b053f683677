/*
 * Carries one int position, set through the one-argument constructor or setPosition; the empty
 * constructor leaves it at 0.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiTopicUnFollowEvent implements Serializable {
    private int position;

    public PaiTopicUnFollowEvent() {
    }

    public PaiTopicUnFollowEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
