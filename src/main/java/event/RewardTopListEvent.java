/*
 * A plain holder of the ranked user's id, name and avatar, with getters and setters that neither
 * check nor convert.
 */
package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page opened the reward ranking of a user: id, name and avatar.
 */
public class RewardTopListEvent extends BaseJsEvent {
    public int id;
    public String name;
    public String avatar;

    public RewardTopListEvent() {
    }

    /**
     * The int is ignored, so this builds the same empty event as the no-argument constructor: id
     * 0, and name and avatar null.
     */
    public RewardTopListEvent(int unused) {
    }

    public RewardTopListEvent(int id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
