/*
 * Holds a tag paired with a URL, exposed to Java as plain fields.
 */
package link

class Link(
        @JvmField var tag: String? = null,
        @JvmField var url: String? = null
)
