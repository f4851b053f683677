/*
 * Wraps a RecyclerView row and looks up its views according to the view type: type 0 fills
 * textView and view, type 1 fills textView2 and view2, and any other type leaves all four fields
 * null.
 */
package com.brivatix.forum.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;

public class TypedViewHolder extends RecyclerView.ViewHolder{

    public TextView textView;
    public View view;

    public TextView textView2;
    public View view2;

    public TypedViewHolder(View itemView, int viewType) {
        super(itemView);
        switch (viewType) {
            case 0:
                textView = (TextView) itemView.findViewById(R.id.tv);
                view = itemView.findViewById(R.id.view);
                break;
            case 1:
                textView2 = (TextView) itemView.findViewById(R.id.tv2);
                view2 = itemView.findViewById(R.id.view2);
                break;
        }
    }
}
