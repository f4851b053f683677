package live

import com.brivatix.forum.entity.live.LiveBarrageEntity

/** Whether a gift message is already in the barrage list (same id), so it is not shown twice. */
object LiveGiftFilter {

    @JvmStatic
    fun containsId(id: Int, barrageList: List<LiveBarrageEntity>?): Boolean =
        barrageList?.any { it.id == id } ?: false
}
