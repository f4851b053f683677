/*
 * Mutable notice record whose nine fields are all nullable, so absent values stay null.
 */
package app.classify

data class ClassifyNoticeItemEntity(
    var id: Int?,
    var value: String?,
    var content: String?,
    var link: String?,
    var sort: Int?,
    var position: Int?,
    var status: Int?,
    var created_at: Long?,
    var updated_at: Long?
)
