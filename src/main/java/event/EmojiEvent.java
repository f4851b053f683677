package event;

import android.widget.AdapterView;
import com.cyrofen.base.entity.emoji.Emojicon;
import java.util.List;

/**
 * Bus event of the emoji panel: a tap in the grid (type, position, emoji list) or a focus
 * change (type "type_hide_emoji", focus).
 */
public class EmojiEvent {

    public String type;
    public int position;
    public List<Emojicon> emojiList;
    public AdapterView<?> gridView;
    public boolean focus;

    public EmojiEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmojiEvent(int unused) {
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public List<Emojicon> getEmojiList() {
        return emojiList;
    }

    public AdapterView<?> getGridView() {
        return gridView;
    }

    public boolean isFocus() {
        return focus;
    }
}
