/*
 * Prepares home column data from the server and merges it with the user's saved column layout. It
 * also holds small helpers for the city adcode, for joining lists and for removing repeated
 * info-flow module items. classifyColumns filters each section through isColumnTypeShown and
 * stamps belong_cid and the flags. mergeColumns then reorders the sections against ColumnStore's
 * saved and deleted lists and writes the result back through ColumnStore. Both change the passed
 * entity and its items in place and return the same object.
 */
package app.forum.support

import store.ColumnStore
import com.alibaba.fastjson.JSONObject
import com.cyrofen.base.entity.home.HomeColumnsEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.wangjing.dbhelper.model.ColumnEditEntity
import org.apache.commons.lang3.StringUtils
import preference.PreferenceHelper

/**
 * 首页「栏目」与信息流模块相关的工具。
 */
object ColumnHelper {

    /** 判断该栏目类型是否展示：类型 10 不展示，类型 13 仅在 [showChannel] 时展示，其余须为已知栏目类型。 */
    fun isColumnTypeShown(col_type: Int, showChannel: Boolean): Boolean {
        if (col_type == 10) return false
        if (col_type == 13 && !showChannel) return false
        return ColumnEditEntity.allTypes.contains(col_type)
    }

    /**
     * 过滤 + 打上栏目 id + 标记置顶/推荐。
     * 注意：会就地修改 [response]（移除 col_type 不展示的项、补 belong_cid / is_top / is_recommend）。
     */
    fun classifyColumns(response: HomeColumnsEntity?, belongId: String, showChannel: Boolean): HomeColumnsEntity? {
        if (response == null) return null
        // Fresh lists replace each section, so items of hidden types are dropped and a null or
        // empty section comes back as an empty list. The flags set below are only raised to 1,
        // never cleared. Example: topped types [10, 13] with showChannel false keeps nothing.
        var topped: ArrayList<ColumnEditEntity> = ArrayList<ColumnEditEntity>()
        var recommend: ArrayList<ColumnEditEntity> = ArrayList<ColumnEditEntity>()
        var other: ArrayList<ColumnEditEntity> = ArrayList<ColumnEditEntity>()
        if (response.getTopped() != null && !response.getTopped().isEmpty()) {
            for (i in response.getTopped().indices) {
                val entity = response.getTopped().get(i)
                if (isColumnTypeShown(entity.col_type, showChannel)) {
                    entity.is_top = 1
                    entity.belong_cid = belongId
                    topped.add(entity)
                }
            }
        }
        if (response.getRecommend() != null && !response.getRecommend().isEmpty()) {
            for (i in response.getRecommend().indices) {
                val entity = response.getRecommend().get(i)
                if (isColumnTypeShown(entity.col_type, showChannel)) {
                    entity.is_recommend = 1
                    entity.belong_cid = belongId
                    recommend.add(entity)
                }
            }
        }

        if (response.getOthers() != null && !response.getOthers().isEmpty()) {
            for (i in response.getOthers().indices) {
                val entity = response.getOthers().get(i)
                if (isColumnTypeShown(entity.col_type, showChannel)) {
                    entity.belong_cid = belongId
                    other.add(entity)
                }
            }
        }
        response.setTopped(topped)
        response.setRecommend(recommend)
        response.setOthers(other)
        return response
    }

    /**
     * 本地保存的栏目配置与服务端返回栏目的合并：
     * - 保存过且仍在服务端推荐/其他中的项按保存顺序排在推荐前面（来自其他的项标为推荐）；
     * - 其余服务端推荐项追加到推荐后面，已被删除的推荐项移入其他；
     * - 剩余的服务端其他项放入其他。
     */
    fun mergeColumns(response: HomeColumnsEntity?, belongId: String, isCid: Boolean): HomeColumnsEntity? {
        if (response == null) return null
        ColumnStore.loadColumns(belongId, isCid)
        val savedList = ColumnStore.getSavedColumns(belongId, isCid)
        val deletedList = ColumnStore.getDeletedColumns(belongId, isCid)
        // Each section must be a non-null ArrayList, as classifyColumns leaves it, or the cast
        // throws. All matching below uses ColumnEditEntity equality through contains and ==.
        val osstops = response.getTopped() as ArrayList<ColumnEditEntity?>
        val ossRecommend = response.getRecommend() as ArrayList<ColumnEditEntity?>
        val ossOthers = response.getOthers() as ArrayList<ColumnEditEntity?>
        val recommend = ArrayList<ColumnEditEntity?>()
        val others: MutableList<ColumnEditEntity?> = ArrayList<ColumnEditEntity?>()
        for (i in savedList.indices) {
            val entity = savedList.get(i)
            // A saved item that the server no longer offers, or that is now topped, is skipped, so
            // only the saved order of surviving columns is kept.
            if ((ossRecommend.contains(entity) || ossOthers.contains(entity)) && !osstops.contains(entity)) {
                if (ossRecommend.contains(entity) && !deletedList.contains(entity)) {
                    // Every equal element is added, so a repeated server entry can appear twice;
                    // the tempRecommend pass further down removes such repeats.
                    for (j in ossRecommend.indices) {
                        if (ossRecommend.get(j) == entity) {
                            recommend.add(ossRecommend.get(j))
                        }
                    }
                } else if (ossOthers.contains(entity)) {
                    for (j in ossOthers.indices) {
                        if (ossOthers.get(j) == entity) {
                            ossOthers.get(j)!!.is_recommend = 1
                            recommend.add(ossOthers.get(j))
                        }
                    }
                }
            }
        }

        // Server recommend items not already placed go after the saved ones. Only an item whose
        // stored deleted entry reports is_delete() is demoted to others. Example: saved [B],
        // server recommend [A, B], others [C] and nothing deleted give recommend [B, A] and others
        // [C].
        for (i in ossRecommend.indices) {
            val entity = ossRecommend.get(i)
            if (!recommend.contains(entity)) {
                if (deletedList.contains(entity) && deletedList[deletedList.indexOf(entity)].is_delete()) {
                    entity!!.is_recommend = 0
                    entity.is_delete = true
                    others.add(entity)
                } else {
                    recommend.add(entity)
                }
            }
        }

        for (i in ossOthers.indices) {
            val entity = ossOthers.get(i)
            // Items already demoted or promoted are skipped. Deleted items still land in others,
            // but flagged is_delete and not recommended.
            if (!others.contains(entity) && !recommend.contains(entity)) {
                if (deletedList.contains(entity) && deletedList.get(deletedList.indexOf(entity)).is_delete()) {
                    entity!!.is_recommend = 0
                    entity.is_delete = true
                }
                others.add(entity)
            }
        }
        // Keeps the first occurrence of each item, preserving the saved-then-server order.
        val tempRecommend = ArrayList<ColumnEditEntity?>()
        for (i in recommend.indices) {
            if (!tempRecommend.contains(recommend[i]))
                tempRecommend.add(recommend.get(i))
        }
        response.setRecommend(tempRecommend)
        response.setOthers(others)

        // 将最后合并的数据保存到缓存
        ColumnStore.clearColumns(belongId, isCid)
        ColumnStore.saveColumns(response, belongId, isCid)

        return response
    }

    /** 读取保存的城市 adcode；没有时返回空串。 */
    fun getSelectedCityAdcode(): String {
        return PreferenceHelper.getInstance().getString("select_city_adcode", "") ?: ""
    }

    /** 用指定分隔符拼接列表元素。 */
    fun joinList(list: List<*>, separator: Char): String? {
        return StringUtils.join(list.toTypedArray(), separator)
    }

    /**
     * 从 [newItems] 中去掉与 [oldItems] 中类型（109~113）相同且 id 相同的模块项，返回剩余项；
     * 任一列表为空时直接返回 [newItems]。
     */
    fun mergeModuleItems(oldItems: List<ModuleItemEntity?>?, newItems: List<ModuleItemEntity?>?): ArrayList<ModuleItemEntity?> {
        if (oldItems == null || oldItems.isEmpty() || newItems == null || newItems.isEmpty()) {
            // newItems itself is returned, not a copy, and the cast requires it to be an
            // ArrayList.
            return newItems as ArrayList<ModuleItemEntity?>
        } else {
            val result = ArrayList<ModuleItemEntity?>()
            try {

                result.addAll(newItems)
                val removelist = ArrayList<ModuleItemEntity?>()
                for (old in oldItems) {
                    for (new in newItems) {
                        // Only module types 109 to 113 are compared, and the old and new item must
                        // have the same type.
                        if (((old != null && old.type == 109) && (new != null && new.type == 109)) || ((old != null && old.type == 110) && (new != null && new.type == 110)) || ((old != null && old.type == 111) && (new != null && new.type == 111)) || ((old != null && old.type == 112) && (new != null && new.type == 112)) || ((old != null && old.type == 113) && (new != null && new.type == 113))
                        ) {
                            // Both data objects must be fastjson JSONObjects, and a missing id
                            // reads as 0. Example: old [110 id 5] and new [110 id 5, 110 id 6, 109
                            // id 5] leave [110 id 6, 109 id 5].
                            if (((old.getData() as JSONObject).getIntValue("id") ==
                                    (new.getData() as JSONObject).getIntValue("id"))
                            )
                                removelist.add(new)
                        }

                    }
                }
                result.removeAll(removelist)
                return result


            } catch (e: Exception) {
                // Any failure, such as data that is not a JSONObject, returns newItems unchanged.
                return newItems as ArrayList<ModuleItemEntity?>
            }
        }
    }
}
