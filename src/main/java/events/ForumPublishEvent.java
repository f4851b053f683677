package events;

import android.view.View;
import android.widget.AdapterView;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.entity.forum.ForumInitEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;
import java.util.List;

/**
 * Bus event of the thread editor's helpers, told apart by type: "mu_commite" several chosen
 * options (selectNames, selectIds), "single_select" / "mu_lev_select" one option (selectName,
 * selectId), for the classify field kindId; "type_focus" an edit box's focus; "type_emoji" a tap in
 * the emoji grid (emojiView, position, emojiList); the chosen forum and its theme (fid, fname,
 * forumData, typePosition).
 */
public class ForumPublishEvent {

    public String type;
    public int kindId;
    public List<String> selectNames;
    public List<String> selectIds;
    public String selectName;
    public String selectId;
    public SortTypeEntity.DataBean dataBean;
    public boolean focus;
    public View editText;
    public List<Emojicon> emojiList;
    public AdapterView<?> emojiView;
    public int position;
    public String fid;
    public String fname;
    public ForumInitEntity.DataEntity forumData;
    public int publishMode;
    public Object themeType;
    public int typePosition;

    public ForumPublishEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ForumPublishEvent(int unused) {
    }

    public String getType() {
        return type;
    }

    public int getKindId() {
        return kindId;
    }

    public List<String> getSelectNames() {
        return selectNames;
    }

    public List<String> getSelectIds() {
        return selectIds;
    }

    public String getSelectName() {
        return selectName;
    }

    public String getSelectId() {
        return selectId;
    }

    public SortTypeEntity.DataBean getDataBean() {
        return dataBean;
    }

    public boolean isFocus() {
        return focus;
    }

    public View getEditText() {
        return editText;
    }

    public List<Emojicon> getEmojiList() {
        return emojiList;
    }

    public AdapterView<?> getEmojiView() {
        return emojiView;
    }

    public int getPosition() {
        return position;
    }

    public String getFid() {
        return fid;
    }

    public String getFname() {
        return fname;
    }

    public ForumInitEntity.DataEntity getForumData() {
        return forumData;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public Object getThemeType() {
        return themeType;
    }

    public int getTypePosition() {
        return typePosition;
    }
}
