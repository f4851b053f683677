package com.binding.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.brivatix.forum.wedgit.custom.BottomReplayComponent;
import com.cyrofen.base.entity.EveryButtonData;

import java.util.List;

import webview.IWebview;

/**
 * The web screen's bottom reply bar (the app's BottomReplayComponent in its layout): bindButtons
 * shows the buttons a page asked for, wired to that page's web view.
 */
public class DelegateBottomReplayComponent extends BottomReplayComponent {

    public DelegateBottomReplayComponent(Context context) {
        super(context);
    }

    public DelegateBottomReplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindButtons(List<EveryButtonData> buttons, IWebview webview) {
        setButtons(buttons, webview);
    }
}
