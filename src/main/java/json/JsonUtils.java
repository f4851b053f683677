package json;

import com.alibaba.fastjson.JSON;

/**
 * Turns the JSON data of a list item (a JSON text or an already parsed JSON value) into an
 * entity (fastjson).
 */
public class JsonUtils {

    public static <T> T parseObject(Object data, Class<T> clazz) {
        if (data == null) {
            return null;
        }
        String text = data instanceof String ? (String) data : JSON.toJSONString(data);
        return JSON.parseObject(text, clazz);
    }

    public static <T> T fromJson(Object data, Class<T> clazz) {
        return parseObject(data, clazz);
    }

    public static <T> T getInfoFlowEntity(Object data, Class<T> clazz) {
        return parseObject(data, clazz);
    }
}
