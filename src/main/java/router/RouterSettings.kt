/*
 * Holds one mutable scheme setting, shared process-wide as an object.
 */
package router

object RouterSettings{
    var scheme = ""
}
