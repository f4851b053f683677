/*
 * Holds one record of plain values and nested objects (user, red package, share, mini program,
 * category, group); every property is a nullable var with no default, so each constructor call
 * must pass all of them, null included, and any field can be reassigned later.
 */
package app.classify

import com.cyrofen.base.entity.common.CommonUserEntity

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property. pass_at and
 * top_expire are Long, while expire_at, refresh_at and the other time fields are String. company
 * holds elements typed Any, so readers must cast them.
 */
data class ClassifyWaterfallInfoEntity (
        var id: Int?,
        var info_id: Int?,
        var category_id: Int?,
        var user_id: Int?,
        var group_id: Int?,
        var apply_num: Int?,
        var pass_at: Long?,
        var theme_template: Int?,
        var views: String?,
        var title: String?,
        var search: String?,
        var is_pay: Int?,
        var top: String?,
        var top_expire: Long?,
        var done: Int?,
        var operate_time: String?,
        var on_sale: Int?,
        var unsale_at: String?,
        var status: Int?,
        var privacy_status: Int?,
        var expire_at: String?,
        var refresh_at: String?,
        var updated_at: String?,
        var created_at: String?,
        var user: CommonUserEntity?,
        var redpackage: RedPackageInfo?,
        var top_effective: Boolean?,
        var allow_share_reward: Boolean?,
        var have_package: Boolean?,
        var direct: String?,
        var link: String?,
        var varInList: VarInListInfo?,
        var company: List<Any>?,
        var share: ClassifyInfoShareEntity?,
        var wxMiniProgram: MiniProgramInfo?,
        var allow_top: Int?,
        var category: CategoryInfo?,
        var group: GroupInfo?,
        var group_auth: Boolean?,
        var member:Int?,
        var is_open_ad_sign: String?,
        var allow_done_img:String?,
        var send_view_phone:String?,
        var group_tag: String?,
        var is_member: Int?,
        var open_comment: Boolean?,
        var need_review: Boolean?
)
