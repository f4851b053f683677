/*
 * Long-click handler that passes its stored adapter and barrage entry, plus the pressed view, to
 * LiveBarrageAdapter.notifyUidClick.
 */
package com.brivatix.forum.activity.adapter;

import android.view.View;

import com.brivatix.forum.entity.live.LiveBarrageEntity;

public final class BarrageLongClickListener implements View.OnLongClickListener {
    public final boolean onLongClick(View view) {
        LiveBarrageAdapter.notifyUidClick(this.adapter, this.entity, view);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    public BarrageLongClickListener(LiveBarrageAdapter liveBarrageAdapter, LiveBarrageEntity liveBarrageEntity) {
        this.adapter = liveBarrageAdapter;
        this.entity = liveBarrageEntity;
    }

    public final LiveBarrageAdapter adapter;
    public final LiveBarrageEntity entity;
}
