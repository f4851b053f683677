/*
 * A quantity stepper made of a reduce button, a number field and an add button. It keeps the
 * number between minNumber and the lower of buyMax and inventory. The buttons and the text watcher
 * both route changes into the field text. Each change to that text, typed or set in code, runs
 * applyNumberChange, which checks the value against the limits and reports it to changeCallback.
 * Values outside the limits go to amountListener instead. The limits should be set through the
 * chained setters before setNumber, because setNumber clamps against whatever values are current.
 */
package com.brivatix.forum.wedgit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatix.forum.R;

import java.text.ParseException;

public class AccountSub extends LinearLayout implements View.OnClickListener, TextWatcher {

    public ImageView addButton;
    public ImageView reduceButton;
    public TextView numberView;

    /*购买最大限制*/
    public int buyMax = Integer.MAX_VALUE;
    /*当前购买数量*/
    public int number = 1;
    /*库存*/
    public int inventory = Integer.MAX_VALUE;
    /*购买起始值*/
    public int minNumber = 1;
    /**
     * The amount each button press adds or removes.
     */
    public int step = 1;

    /**
     * Passed back unchanged with every onNumberChanged call, so one listener can tell apart
     * several steppers, for example one per list row.
     */
    public int position = 0;

    /**
     * Receives every number accepted by applyNumberChange, including resets to minNumber.
     */
    public NumberChangeListener changeCallback;
    /**
     * Receives limit notifications from the button presses and from typed values that are out of
     * range.
     */
    public AmountListener amountListener;

    public AccountSub(Context context) {
        this(context, null);
    }

    public AccountSub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountSub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Both branches inflate add_sub_layout into this view and register the click and text
     * listeners. The attrs branch then applies the styled attributes over the default icons,
     * colour and background. The other branch applies fixed defaults.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        Drawable bg = null;
        Drawable reduceSeledctor = null;
        Drawable addSelector = null;
        Drawable numSelector = null;
        Drawable reduceDrawable = null;
        Drawable addDrawable = null;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AccountSub);

            // The field is editable unless the layout turns this off.
            boolean editable = typedArray.getBoolean(R.styleable.AccountSub_as_editable, true);

            // -1 means the attribute is missing; the size checks below then keep the layout's own
            // widths.
            int buttonsWidth = typedArray.getDimensionPixelSize(R.styleable.AccountSub_as_buttonWidth, -1);
            int numberWidth = typedArray.getDimensionPixelSize(R.styleable.AccountSub_as_numberWidth, -1);
            int numberSize = typedArray.getDimensionPixelSize(R.styleable.AccountSub_as_numberSize, -1);
            int numberColor = typedArray.getColor(R.styleable.AccountSub_as_numberColor, Color.BLACK);

            bg = typedArray.getDrawable(R.styleable.AccountSub_as_background);
            reduceSeledctor = typedArray.getDrawable(R.styleable.AccountSub_as_reduceBackground);
            addSelector = typedArray.getDrawable(R.styleable.AccountSub_as_addBackground);
            numSelector = typedArray.getDrawable(R.styleable.AccountSub_as_numberBackground);
            reduceDrawable = typedArray.getDrawable(R.styleable.AccountSub_as_reduceDrawable);
            addDrawable = typedArray.getDrawable(R.styleable.AccountSub_as_addDrawable);

            typedArray.recycle();
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.add_sub_layout, this);

            numberView = (TextView) findViewById(R.id.tv_buy_num);
            addButton = (ImageView) findViewById(R.id.iv_add);
            reduceButton = (ImageView) findViewById(R.id.iv_reduce);

            // Default icons are set first, so the as_reduceDrawable and as_addDrawable attributes
            // applied further down can replace them.
            addButton.setImageResource(R.mipmap.icon_gift_add);
            reduceButton.setImageResource(R.mipmap.icon_gift_reduce);
            
            reduceButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            numberView.addTextChangedListener(this);

            // Editability is set after the views are found, because setEditable changes
            // numberView.
            setEditable(editable);

            numberView.setTextColor(numberColor);
            if (buttonsWidth > 0) {
                LayoutParams params = new LayoutParams(buttonsWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                addButton.setLayoutParams(params);
                reduceButton.setLayoutParams(params);
            }
            if (numberWidth > 0) {
                LayoutParams params = new LayoutParams(numberWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                numberView.setLayoutParams(params);
            }
            if (numberColor > 0) {
                numberView.setTextSize(numberColor);
            }
            if (numberSize > 0) {
                numberView.setTextSize(numberSize);
            }
            // Without as_background, the stepper falls back to a white background.
            if (bg != null) {
                this.setBackgroundDrawable(bg);
            } else {
                this.setBackgroundResource(R.color.white);
            }
            if (numSelector != null) {
                numberView.setBackground(numSelector);
            }
            if (reduceSeledctor != null) {
                reduceButton.setBackground(reduceSeledctor);
            }
            if (addSelector != null) {
                addButton.setBackground(addSelector);
            }
            if (reduceDrawable != null) {
                reduceButton.setImageDrawable(reduceDrawable);
            }
            if (addDrawable != null) {
                addButton.setImageDrawable(addDrawable);
            }

        } else {
            LayoutInflater.from(context).inflate(R.layout.add_sub_layout, this);
            numberView = (TextView) findViewById(R.id.tv_buy_num);
            addButton = (ImageView) findViewById(R.id.iv_add);
            reduceButton = (ImageView) findViewById(R.id.iv_reduce);
            addButton.setImageResource(R.mipmap.icon_gift_add);
            reduceButton.setImageResource(R.mipmap.icon_gift_reduce);
            reduceButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            numberView.addTextChangedListener(this);
            setEditable(true);
            numberView.setTextColor(Color.BLACK);
            this.setBackgroundResource(R.color.white);
        }
    }


    /**
     * DigitsKeyListener limits typing to digits. Removing the key listener and focus makes the
     * field read-only, so only the buttons can change it.
     */
    private void setEditable(boolean editable) {
        if (editable) {
            numberView.setFocusable(true);
            numberView.setKeyListener(new DigitsKeyListener());
        } else {
            numberView.setFocusable(false);
            numberView.setKeyListener(null);
        }
    }

    /**
     * A Number is truncated by intValue, so 12.9 becomes 12. Anything else is parsed from its
     * trimmed text, so " 5 " becomes 5, and text that is not a number throws
     * NumberFormatException. Null leaves the inventory unchanged.
     */
    public AccountSub setInventoryObject(Object inventoryValue) {
        if (inventoryValue instanceof Number) {
            inventory = ((Number) inventoryValue).intValue();
        } else if (inventoryValue != null) {
            inventory = Integer.parseInt(inventoryValue.toString().trim());
        }

        return this;
    }

    public AccountSub setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public AccountSub setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        return this;
    }

    /**
     * Clamps before displaying the value. With minNumber 1, buyMax 10 and inventory 3, an input of
     * 7 shows 3 and an input of 0 shows 1. Writing the field also fires the text watcher, and that
     * path notifies changeCallback.
     */
    public AccountSub setNumber(int number) {
        if (number < minNumber) {
            this.number = minNumber;
        } else {
            this.number = Math.min(Math.min(buyMax, inventory), number);
        }
        com.brivatix.forum.activity.Chat.TextAppendUtil.appendAndSet(new StringBuilder(), this.number, "", numberView);
        return this;
    }

    public AccountSub setInventory(int inventory) {
        this.inventory = inventory;
        return this;
    }

    public int getBuyMax() {
        return buyMax;
    }

    public int getInventory() {
        return inventory;
    }

    /**
     * Reads the displayed text, not the number field. If the text cannot be parsed, for example
     * when it is empty, minNumber is written back into the view and returned.
     */
    public int getNumber() {
        int number;
        try {
            String numStr = numberView.getText()
                    .toString();
            number = Integer.parseInt(numStr);
            return number;
        } catch (NumberFormatException e) {
            com.brivatix.forum.activity.Chat.TextAppendUtil.appendAndSet(new StringBuilder(), minNumber, "", numberView);
            return minNumber;
        }
    }

    public int getPosition() {
        return position;
    }

    public int getStep() {
        return step;
    }

    public AccountSub setChangeCallback(NumberChangeListener callback) {
        this.changeCallback = callback;
        return this;
    }

    public AccountSub setAmountListener(AmountListener amountListener) {
        this.amountListener = amountListener;
        return this;
    }

    public AccountSub setPosition(int position) {
        this.position = position;
        return this;
    }

    public AccountSub setStep(int step) {
        this.step = step;
        return this;
    }

    /**
     * The three notify methods do nothing while no AmountListener is set.
     */
    public final void notifyBuyMaxExceeded() {
        if (amountListener != null) {
            amountListener.onBuyMaxExceeded(buyMax);
        }
    }

    public final void notifyBelowMin() {
        if (amountListener != null) {
            amountListener.onMinReached(minNumber);
        }
    }

    public final void notifyInventoryExceeded() {
        if (amountListener != null) {
            amountListener.onInventoryExceeded(inventory);
        }
    }

    @Override
    public void onClick(View view) {
        // The limit checks compare the stored number, not the text. The new text is then checked
        // again through onTextChanged and applyNumberChange.
        int id = view.getId();
        if (id == R.id.iv_add) {
            if (number < Math.min(buyMax, inventory)) {
                number = number + step;
                numberView.setText("" + number);
            } else if (inventory < buyMax) {
                notifyInventoryExceeded();
            } else {
                notifyBuyMaxExceeded();
            }
        } else if (id == R.id.iv_reduce) {
            // Reducing is allowed only while the number is above minNumber. Otherwise the listener
            // is told the minimum was reached.
            if (number > minNumber) {
                number = number - step;
                com.brivatix.forum.activity.Chat.TextAppendUtil.appendAndSet(new StringBuilder(), number, "", numberView);
            } else {
                notifyBelowMin();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs for every text change, including the ones the widget writes itself. A
        // ParseException thrown by the change callback is swallowed so that editing continues.
        try {
            applyNumberChange();
        } catch (ParseException ignored) {
        }

    }

    /**
     * The reduce button is greyed out and disabled only for values of 0 or less. A value below
     * minNumber is replaced by minNumber and reported. A value above the lower of buyMax and
     * inventory only triggers a notification; number keeps its old value and the typed text stays.
     * For example, with buyMax 5 and inventory 3, typing 4 calls onInventoryExceeded(3).
     */
    public final void applyNumberChange() throws ParseException {
        int value = getNumber();
        if(value <= 0) {
            reduceButton.setEnabled(false);
            reduceButton.setImageResource(R.mipmap.icon_gift_reduce_grey);
        } else {
            reduceButton.setEnabled(true);
            reduceButton.setImageResource(R.mipmap.icon_gift_reduce);
        }
        if (value < minNumber) {
            this.number = minNumber;
            com.brivatix.forum.activity.Chat.TextAppendUtil.appendAndSet(new StringBuilder(), this.number, "", numberView);
            if (changeCallback != null) {
                changeCallback.onNumberChanged(this.number, position);
            }
            return;
        } else if (value > Math.min(buyMax, inventory)) {
            if (inventory < buyMax) {
                notifyInventoryExceeded();
            } else {
                notifyBuyMaxExceeded();
            }
            return;
        }
        this.number = value;
        if (this.changeCallback != null) {
            this.changeCallback.onNumberChanged(this.number, position);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Declared to throw ParseException so that listeners can parse values; onTextChanged catches
     * it.
     */
    public interface NumberChangeListener {
        void onNumberChanged(int number, int position) throws ParseException;
    }

    /**
     * Receives the limit that blocked a change, not the value that was attempted.
     */
    public interface AmountListener {

        /**
         * Notification function invoked when attempting to set the value below minNumber.
         */
        void onMinReached(int min);

        /**
         * Notification function invoked when attempting to set the value above buyMax.
         */
        void onBuyMaxExceeded(int max);

        /**
         * Notification function invoked when attempting to set the value above the inventory.
         */
        void onInventoryExceeded(int max);
    }
}
