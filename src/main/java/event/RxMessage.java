package event;

import com.cyrofen.base.entity.forum.ThemeTypeEntity;

/**
 * Bus message with up to six values, read by position: the forum chooser sends the chosen forum
 * (dataOne fid, dataTwo name, dataThree level, dataFour theme types, dataFive its init data,
 * dataSix the type index). It is the publish screens' ForumSelectEvent, so their subscribers get
 * it.
 */
public class RxMessage extends ForumSelectEvent {

    public String dataOne;
    public String dataTwo;
    public int dataThree;
    public ThemeTypeEntity dataFour;
    public Object dataFive;
    public int dataSix;

    public RxMessage() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public RxMessage(int unused) {
    }

    @Override
    public String getFid() {
        return dataOne;
    }

    @Override
    public String getForumName() {
        return dataTwo;
    }

    @Override
    public ThemeTypeEntity getThemeTypeEntity() {
        return dataFour;
    }
}
