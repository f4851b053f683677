/*
 * Builds a new fastjson JSONObject holding exactly one key/value pair, for use as a JSON
 * parameter.
 */
package com.brivatix.forum.activity.Forum;

import com.alibaba.fastjson.JSONObject;

//用于生成json参数
 public final class JsonBuilder {

    public static JSONObject singleEntryJson(String key, String value){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put(key,value);
        return jsonParam;
    }

}
