/*
 * Turns fetched bullet entities into barrage entries, then switches to Dispatchers.Main to start
 * playback and render. Bullets already in the adapter's id list are skipped. New entries are
 * grouped by play_time second in barrageMap and, while liveStatus is 1, also collected in liveData
 * for immediate posting. The last bullet's play_time is passed to setPlayTime, and another
 * getBulletData call is scheduled 10 s later.
 */
package com.brivatix.forum.activity.live

import com.brivatix.forum.entity.live.LiveBarrageEntity
import com.brivatix.forum.entity.live.LiveBulletEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.ui.LiveDialogHelper

/**
 * LookLiveActivity 扩展：弹幕处理
 *
 * 负责弹幕数据的后台处理、时间线追加、渲染调度以及弹幕接口轮询。
 */

/**
 * 后台追加弹幕数据 —— 验证 → 时间线缓存 → 播放器 → 渲染 → 定时轮询
 */
internal suspend fun LookLiveActivity.appendBullets(
    bullets: List<LiveBulletEntity>,
    liveData: Ref.ObjectRef<MutableList<LiveBarrageEntity>>
) {
    val len = bullets.size
    for (i in 0 until len) {
        val liveBulletReturnEntity = bullets[i]
        // A null adapter or id list makes this test pass, so every bullet is then treated as new.
        if (liveBarrageAdapter?.idList?.contains(liveBulletReturnEntity.id) != true) {
            var levelText = ""
            // Level text is kept only when the first tag group's text contains LV or lv;
            // otherwise, or on any exception, it stays empty.
            try {
                val groups = liveBulletReturnEntity.user?.tags?.groups
                if (groups != null && groups.isNotEmpty()) {
                    val text = groups[0]?.text ?: ""
                    if (text.contains("LV") || text.contains("lv")) {
                        levelText = text
                    }
                }
            } catch (e: java.lang.Exception) {
            }

            val barrageEntity = LiveBarrageEntity(
                liveBulletReturnEntity.id,
                liveId,
                liveBulletReturnEntity.room_id,
                levelText,
                liveBulletReturnEntity.user?.username,
                liveBulletReturnEntity.content,
                "",
                "",
                0,
                liveBulletReturnEntity.user?.uid
            )

            // 状态为 1 时加入待渲染列表
            if (liveStatus == 1) {
                liveData.element.add(barrageEntity)
            }

            // 按秒缓存到时间线
            val id: Long = (liveBulletReturnEntity.play_time ?: 0L) / 1000
            if (barrageMap.containsKey(id)) {
                val barrageEntities = barrageMap[id]!!
                barrageEntities.add(barrageEntity)
                barrageMap[id] = barrageEntities
            } else {
                val barrageEntities = ArrayList<LiveBarrageEntity>()
                barrageEntities.add(barrageEntity)
                barrageMap[id] = barrageEntities
            }
        }

        // 最后一条弹幕记录 play_time
        if (i == len - 1) {
            setPlayTime(liveBulletReturnEntity.play_time ?: 0L)
        }
    }

    // 记录时间线中倒数第二个时间点
    try {
        // The second-to-last key follows barrageMap's iteration order; with fewer than two keys,
        // lastBulletSecond keeps its previous value.
        val keys = ArrayList(barrageMap.keys)
        if (keys.size > 1) {
            lastBulletSecond = keys[keys.size - 2]
        }
    } catch (e: java.lang.Exception) {
    }

    withContext(Dispatchers.Main) {
        playerController?.prepare(playStreamUrl)
        playerController?.start()

        // 渲染弹幕
        if (liveStatus == 1) {
            LiveDialogHelper.postBarrages(
                this@appendBullets, liveData.element, liveBarrageAdapter,
                binding.rvChatLooklive, mHandler, true
            )
            // Polling continues only while liveStatus is 1; otherwise no further getBulletData
            // call is scheduled from here.
            mHandler?.postDelayed({ getBulletData() }, 10000L)
        }
    }
}
