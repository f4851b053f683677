package link

/**
 * Pairs a tag with a url; either may stay null.
 */
class Link(
        var tag: String? = null,
        var url: String? = null
)
