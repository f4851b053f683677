/*
 * A dialog that lists strings from a resource array or a given array. Tapping an item posts a
 * BusEvent on the application bus with the chosen string, its 1-based position and the request
 * code from showList, then closes the dialog. showList sets the adapter and the request code, so
 * the list must be shown through it, and listeners tell results apart by request code.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;

import event.BusEvent;

public class ListChoiceDialog extends Dialog {
    public Context context;
    public ListView listView;
    public int requestCode;
    public String[] items;


    public ListChoiceDialog(Context context, int arrayId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setupList(context.getResources().getStringArray(arrayId));
    }


    public ListChoiceDialog(Context context, String[] arrs) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setupList(arrs);
    }

    public ListView getListView() {
        return listView;
    }

    public final void setupList(String[] arrs) {
        items = arrs;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_list, null);
        LinearLayout.LayoutParams params;
        // More than six items get a fixed 600 by 580 box, and six or fewer wrap their height; both
        // sizes are raw pixels, not dp.
        if (items.length > 6) {
            params = new LinearLayout.LayoutParams(600, 580);
        } else {
            params = new LinearLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setContentView(view, params);

        listView = (ListView) view.findViewById(R.id.lv_content);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped position in the array stored by setupList.
                String itemValue = items[position];
                BusEvent event = new BusEvent(0);
                event.requestCode = requestCode;
                event.content = itemValue;
                // The event position is 1-based: tapping the first row sends 1.
                event.position = position + 1;
                MyApplication.getBus().post(event);
                dismiss();
            }
        });
    }

    public void showList(int code) {
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.item_content_detail, R.id.tv_content, items);
        listView.setAdapter(adapter);
        // The code is read at tap time, so a later showList with another code changes what
        // subsequent taps report.
        requestCode = code;
        show();
    }
}
