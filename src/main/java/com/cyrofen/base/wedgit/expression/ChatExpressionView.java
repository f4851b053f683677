/*
 * Builds an emoji panel in code: a seven-column grid holding the emojis of the selected pack plus
 * a trailing delete cell, with a scrollable row of pack tabs under it. An init method stores a
 * target (an EditText or listeners) and calls load, which reads the packs from the shared
 * ExpressionDataManager, rebuilds the tabs and selects one. Selecting a tab copies that pack into
 * the current list the adapter reads. Grid taps go through onExpression, which either edits the
 * bound input or forwards to the listener; big stickers reach their listener only through
 * pickBigSmile.
 */
package com.cyrofen.base.wedgit.expression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.entity.EveryExpression;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under an input: a grid of the current emoji pack ({@link ExpressionDataManager})
 * with a delete key, and a strip of pack tabs below. Two ways to use it:
 * <ul>
 * <li>bound to an EditText ({@link #initExpression(FragmentManager, EditText, GetDataListener)},
 * {@link #init}, {@link #bindInput}): a tapped emoji is inserted at the cursor as its name
 * ("[微笑]") shown as the picture, delete removes the character before the cursor; picked big
 * stickers go to the listener;</li>
 * <li>with a listener only ({@link #initExpression(FragmentManager, GetDataListener)}): each tapped
 * emoji is handed over, delete as {@code null}.</li>
 * </ul>
 */
public class ChatExpressionView extends LinearLayout {

    /**
     * With 44dp cells, a pack of 20 emojis plus the delete cell fills 3 rows of this width.
     */
    private static final int COLUMNS = 7;

    private final RecyclerView grid;
    private final LinearLayout tabs;
    /**
     * Holds the emojis of the selected pack and is refilled on every tab change; the adapter's
     * cell count is its size plus one for delete.
     */
    private final List<EveryExpression> current = new ArrayList<>();
    private final GridAdapter adapter = new GridAdapter();
    /**
     * When non-null the panel is in input mode, and taps edit this field instead of going to
     * expressionListener.
     */
    private EditText input;
    private GetDataListener<EveryExpression> expressionListener;
    private GetDataListener<EveryBigSmileExpression> bigSmileListener;
    private FragmentManager fragmentManager;
    /**
     * Kept across load calls, so initialising again reopens the same pack while it still exists.
     */
    private int selectedTab;

    public ChatExpressionView(Context context) {
        this(context, null);
    }

    public ChatExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabScroll.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        tabScroll.addView(tabs);
        addView(tabScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
    }

    /** Listener-only mode: emojis (and {@code null} for delete) go to {@code listener}. */
    public void initExpression(FragmentManager fragmentManager, GetDataListener<EveryExpression> listener) {
        this.fragmentManager = fragmentManager;
        // Clearing input is what switches onExpression to listener mode; bigSmileListener keeps
        // whatever an earlier call set.
        this.input = null;
        this.expressionListener = listener;
        load();
    }

    /** Listener mode for both: emojis (and {@code null} for delete) go to {@code listener}, big stickers to {@code bigSmileListener}. */
    public void initExpression(FragmentManager fragmentManager, GetDataListener<EveryExpression> listener, GetDataListener<EveryBigSmileExpression> bigSmileListener) {
        this.fragmentManager = fragmentManager;
        this.input = null;
        this.expressionListener = listener;
        this.bigSmileListener = bigSmileListener;
        load();
    }

    /** Input mode: emojis are typed into {@code editText}; big stickers go to {@code listener}. */
    public void initExpression(FragmentManager fragmentManager, EditText editText, GetDataListener<EveryBigSmileExpression> listener) {
        this.fragmentManager = fragmentManager;
        this.input = editText;
        // Without an emoji listener, taps only edit editText.
        this.expressionListener = null;
        this.bigSmileListener = listener;
        load();
    }

    public void init(FragmentManager fragmentManager, EditText editText, GetDataListener<EveryBigSmileExpression> listener) {
        initExpression(fragmentManager, editText, listener);
    }

    public void bindInput(FragmentManager fragmentManager, EditText editText, GetDataListener<EveryBigSmileExpression> listener) {
        initExpression(fragmentManager, editText, listener);
    }

    /** Hands a picked big sticker to the listener (for sticker sources added to the panel). */
    public void pickBigSmile(EveryBigSmileExpression expression) {
        // Does nothing when no big-sticker listener was given or the sticker is null.
        if (bigSmileListener != null && expression != null) {
            bigSmileListener.getData(expression);
        }
    }

    /** Drops the bound input and listeners. */
    public void release() {
        // The grid and tabs stay as they are; later emoji taps reach nobody until an init call
        // binds again.
        input = null;
        expressionListener = null;
        bigSmileListener = null;
        fragmentManager = null;
    }

    private void load() {
        ExpressionDataManager manager = ExpressionDataManager.getInstance();
        // The manager starts with an empty list, so the first panel triggers the disk scan and
        // later loads reuse its packs; with no packs on the device it rescans each time.
        if (manager.getClassifications().isEmpty()) {
            manager.init();
        }
        List<ExpressionDataManager.Classification> packs = manager.getClassifications();
        // Tabs are rebuilt from scratch, so repeated init calls do not pile up duplicates.
        tabs.removeAllViews();
        for (int i = 0; i < packs.size(); i++) {
            // Copied into a final local for the click lambda; each tab selects by its position,
            // which matches the pack list order.
            final int index = i;
            ExpressionDataManager.Classification pack = packs.get(i);
            View tab;
            List<EveryExpression> all = pack.getAllExpression();
            if (all != null && !all.isEmpty()) {
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int p = dp(8);
                icon.setPadding(p, p, p, p);
                // A pack's tab shows its first emoji's picture; an empty pack falls back to its
                // folder name as text.
                Glide.with(icon).load(new File(all.get(0).getLocalSmilePath())).into(icon);
                tab = icon;
            } else {
                TextView text = new TextView(getContext());
                text.setText(pack.getName());
                text.setGravity(Gravity.CENTER);
                tab = text;
            }
            tab.setOnClickListener(v -> selectTab(index));
            tabs.addView(tab, new LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clamps the remembered tab into range: with selectedTab 3 and two packs it opens pack 1;
        // with no packs it passes 0, which selectTab treats as no pack, leaving only the delete
        // cell.
        selectTab(Math.min(selectedTab, Math.max(0, packs.size() - 1)));
    }

    private void selectTab(int index) {
        // Reads the list afresh, so a tab click uses whatever the manager holds at that moment.
        List<ExpressionDataManager.Classification> packs = ExpressionDataManager.getInstance().getClassifications();
        selectedTab = index;
        current.clear();
        // An index outside the list leaves current empty instead of throwing.
        if (index >= 0 && index < packs.size() && packs.get(index).getAllExpression() != null) {
            current.addAll(packs.get(index).getAllExpression());
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Highlighting by index relies on tabs holding one child per pack, in list order.
            tabs.getChildAt(i).setBackgroundColor(i == index ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
        }
        adapter.notifyDataSetChanged();
    }

    private void onExpression(EveryExpression expression) {
        // Listener mode: every tap is handed over unchanged, including delete as null.
        if (input == null) {
            if (expressionListener != null) {
                expressionListener.getData(expression);
            }
            return;
        }
        if (expression == null) {
            // Sends a full down and up key press, so the EditText deletes as a backspace key
            // would.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        Editable editable = input.getEditableText();
        // getSelectionStart is -1 when the field has no selection, so the emoji then goes at the
        // start.
        int start = Math.max(0, input.getSelectionStart());
        // The inserted characters are the emoji name, so the text stays plain words like [微笑]
        // while the span draws the picture.
        editable.insert(start, toSpan(expression));
    }

    /** The emoji's name shown as its picture, one text line high. */
    private CharSequence toSpan(EveryExpression expression) {
        SpannableString span = new SpannableString(expression.getName());
        // Decoded on each tap; when the file cannot be decoded, the name is inserted as plain
        // text.
        Bitmap bitmap = BitmapFactory.decodeFile(expression.getLocalSmilePath());
        if (bitmap != null && input != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // The picture is a square 1.3 times the text size: 40px text gives 52px on each side.
            int size = (int) (input.getTextSize() * 1.3f);
            drawable.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 8dp at density 1.5 is 12.5, truncated to 12, and 200dp at
        // 2.75 gives 550.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Emojis of the current pack, then the delete key. */
    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int p = dp(8);
            view.setPadding(p, p, p, p);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            // The extra last position is the delete cell; recycled views get image, description
            // and click listener set again in both branches.
            if (position == current.size()) {
                view.setImageResource(android.R.drawable.ic_input_delete);
                view.setContentDescription("删除");
                view.setOnClickListener(v -> onExpression(null));
            } else {
                final EveryExpression expression = current.get(position);
                // Loads the same file that toSpan decodes when the emoji is typed into the input.
                Glide.with(view).load(new File(expression.getLocalSmilePath())).into(view);
                view.setContentDescription(expression.getName());
                view.setOnClickListener(v -> onExpression(expression));
            }
        }

        @Override
        public int getItemCount() {
            // Always one more than the pack, so the delete cell shows even for an empty pack.
            return current.size() + 1;
        }
    }
}
