/*
 * Holds a tag paired with a keyword, both mutable and null by default.
 */
package link

class KeywordLink(
        var tag: String? = null,
        var keyword: String? = null
)
