package com.brivatix.forum.wedgit.RadarView;

/** What the radar tells its screen: a scan started (the controls hide) or stopped (they show). */
public class RadarViewHelper {

    public interface OnLoadingStateChangedListener {
        void onLoadingStart();

        void onLoadingStop();
    }
}
