package event;

import com.cyrofen.base.entity.forum.ThemeTypeEntity;

/**
 * Bus message with up to six values (for the forum chooser: fid, name, level, theme types).
 */
public class RxMessage {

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
}
