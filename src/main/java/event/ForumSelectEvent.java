package event;

import com.cyrofen.base.entity.forum.ThemeTypeEntity;

/**
 * Bus event with the forum chosen for a new thread and its theme types.
 */
public class ForumSelectEvent {

    public String fid;
    public String forumName;
    public ThemeTypeEntity themeTypeEntity;

    public ForumSelectEvent() {
    }

    public ForumSelectEvent(String fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public String getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
