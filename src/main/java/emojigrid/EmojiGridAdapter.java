/*
 * Each cell is a square whose side is the screen width split into seven, so one row spans the
 * width: 1080 px gives 154 px cells. Cells with a drawable id use a padded ImageView. The others
 * use a centred TextView showing the value, or the emoji string when the value is null. A recycled
 * view is reused only when its type matches the kind of the cell.
 */
package emojigrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrofen.base.entity.emoji.Emojicon;

import java.util.List;

/**
 * The cells of one emoji page (7 columns): the emoji's picture, or its text when it has none.
 * getItem gives the Emojicon of a cell.
 */
public class EmojiGridAdapter extends BaseAdapter {

    private static final int COLUMNS = 7;

    private final Context context;
    private final List<Emojicon> emojis;
    private final int cellSize;

    public EmojiGridAdapter(Context context, List<Emojicon> emojis, int screenWidth) {
        this.context = context;
        this.emojis = emojis;
        // Max keeps the side at least 1 px when the width is under 7.
        this.cellSize = Math.max(screenWidth / COLUMNS, 1);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still needs a non-null list.
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public Emojicon getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Emojicon emojicon = getItem(position);
        View view;
        if (emojicon.getResId() != 0) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Padding is a fifth of the side on each edge: a 154 px cell gets 30 px, leaving a 94
            // px picture area.
            int pad = cellSize / 5;
            image.setPadding(pad, pad, pad, pad);
            image.setImageResource(emojicon.getResId());
            view = image;
        } else {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            text.setGravity(android.view.Gravity.CENTER);
            text.setText(emojicon.getValue() != null ? emojicon.getValue() : emojicon.getEmojiStr());
            view = text;
        }
        view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        return view;
    }
}
