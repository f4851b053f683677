package com.brivatix.forum.wedgit;

import android.app.Activity;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.entity.my.MakeFriendsData;

import java.util.ArrayList;
import java.util.List;

import event.BusEvent;

/**
 * A choice among the server's options of a profile field (education, job, income ...): the chosen
 * option goes out on the event bus as a BusEvent of the field's type, with its text and value.
 */
public class OptionPicker extends BottomListDialog {

    private final List<MakeFriendsData.OptionsEntity> options;
    private int type;

    public OptionPicker(Activity activity, List<MakeFriendsData.OptionsEntity> options) {
        super(activity, texts(options));
        this.options = options;
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MakeFriendsData.OptionsEntity option = OptionPicker.this.options.get(position);
                BusEvent event = new BusEvent();
                event.type = type;
                event.text = option.getText();
                try {
                    event.code = Integer.parseInt(option.getVal());
                } catch (Exception e) {
                    event.code = 0;
                }
                MyApplication.getBus().post(event);
                dismiss();
            }
        };
    }

    private static List<String> texts(List<MakeFriendsData.OptionsEntity> options) {
        List<String> texts = new ArrayList<>();
        for (MakeFriendsData.OptionsEntity option : options) {
            texts.add(option.getText());
        }
        return texts;
    }

    /** Shows the choice for the field type (the event's type). */
    public void show(int type) {
        this.type = type;
        show();
    }
}
