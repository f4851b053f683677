package click;

import android.widget.AdapterView;
import com.cyrofen.base.entity.emoji.Emojicon;
import java.util.List;

/**
 * Bus event of a tap in the emoji grid: the grid (parent), the tapped position and the page's
 * emoji list; type is "type_emoji".
 */
public class EmojiClickEvent {

    public String type;
    public List<Emojicon> list;
    public AdapterView<?> parent;
    public int position;

    public EmojiClickEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmojiClickEvent(int unused) {
    }

    public String getType() {
        return type;
    }

    public List<Emojicon> getList() {
        return list;
    }

    public AdapterView<?> getParent() {
        return parent;
    }

    public int getPosition() {
        return position;
    }
}
