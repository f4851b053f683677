/*
 * Holds one mutable channel tag string, exposed to Java as a field.
 */
package app.channel

class ChannelTag(@JvmField var channelTag: String)
