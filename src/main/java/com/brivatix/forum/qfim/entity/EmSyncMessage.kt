/*
 * Holds one synced message record as mutable properties, keeping body and ext as untyped fastjson
 * objects.
 */
package com.brivatix.forum.qfim.entity

import com.alibaba.fastjson.JSONObject

/**
 * Generated equals and hashCode cover all twelve properties.
 */
data class EmSyncMessage(
    var msgId:String,
      var msgTime:Long,
      var msgDirection:Int,
      var conversation:String,
      var isRead:Int,
      var status:Int,
      var from:String,
      var to:String,
      var body:JSONObject,
      var type:String,
      var ext:JSONObject,
      var msgType:Int)
