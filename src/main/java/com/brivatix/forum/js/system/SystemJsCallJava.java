/*
 * The constructor does all the reflection once, filling methodsMap with signature keys and writing
 * the page script. call rebuilds the same key from the JavaScript typeof names, so a page call
 * reaches a method only if both sides produce the same letters. Numbers are first recorded only by
 * position and converted after the method is found, since _N does not say whether the parameter is
 * int, long, float or double. If the injected name is empty, the constructor only logs, leaving
 * the script null and no methods registered, so every call answers 500.
 */
package com.brivatix.forum.js.system;

import android.text.TextUtils;
import android.webkit.WebView;

import com.wangjing.utilslibrary.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The page-to-app bridge of the system WebView, through prompt(): the public static methods of the
 * injected class whose first parameter is the WebView become functions of window[name] in the page
 * (getPreloadInterfaceJS is loaded once the page has progressed). A call arrives as the prompt
 * message {"method", "types", "args"}; call runs the matching method and answers
 * {"code": 200, "result": ...}, or {"code": 500, "result": reason}. A function argument reaches the
 * method as its queue index (an Integer); the method calls it back through
 * window[name].callback(index, keep, args...), which drops it from the queue unless keep is true.
 */
public class SystemJsCallJava {
    private static final String TAG = "SystemJsCallJava";
    /**
     * code is a number; result must already be JSON text, which getReturn ensures by quoting
     * strings.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";

    /**
     * Keyed by signature, such as m_S_N for m(WebView, String, int); methods that map to the same
     * key replace each other, the later one found winning.
     */
    private final HashMap<String, Method> methodsMap = new HashMap<>();
    /**
     * Name of the window property, also used in log and error texts.
     */
    private String injectedName;
    private String preloadInterfaceJS;

    /**
     * injectedCls is only scanned, never instantiated: its methods are invoked statically.
     */
    public SystemJsCallJava(String injectedName, Class injectedCls) {
        try {
            // An empty name stops the build before anything is stored; the catch below only logs
            // it.
            if (TextUtils.isEmpty(injectedName)) {
                throw new Exception("injected name can not be null");
            }
            this.injectedName = injectedName;
            StringBuilder sb = new StringBuilder("javascript:(function(b){console.log(\"");
            sb.append(injectedName);
            sb.append(" initialization begin\");var a={queue:[],callback:function(){var d=Array.prototype.slice.call(arguments,0);var c=d.shift();var e=d.shift();this.queue[c].apply(this,d);if(!e){delete this.queue[c]}}};");
            for (Method method : injectedCls.getDeclaredMethods()) {
                String sign = genJavaMethodSign(method);
                if (sign == null) {
                    continue;
                }
                methodsMap.put(sign, method);
                // Each registered name is appended as a chained assignment, a.x=a.y=..., so every
                // method gets the one dispatcher function written next.
                sb.append(String.format("a.%s=", method.getName()));
            }
            // The dispatcher throws when called without a method name, records typeof for each
            // argument after it, swaps each function for its new queue index, and sends the call
            // through prompt().
            sb.append("function(){var f=Array.prototype.slice.call(arguments,0);if(f.length<1){throw\"");
            sb.append(injectedName);
            sb.append(" call error, message:miss method name\"}var e=[];for(var h=1;h<f.length;h++){var c=f[h];var j=typeof c;e[e.length]=j;if(j==\"function\"){var d=a.queue.length;a.queue[d]=c;f[h]=d}}var g=JSON.parse(prompt(JSON.stringify({method:f.shift(),types:e,args:f})));if(g.code!=200){throw\"");
            sb.append(injectedName);
            // Each function property except callback is then wrapped to prepend its own name, so
            // a.m(x) reaches the dispatcher as ('m', x); the object is then set as
            // window[injectedName].
            sb.append(" call error, code:\"+g.code+\", message:\"+g.result}return g.result};Object.getOwnPropertyNames(a).forEach(function(d){var c=a[d];if(typeof c===\"function\"&&d!==\"callback\"){a[d]=function(){return c.apply(a,[d].concat(Array.prototype.slice.call(arguments,0)))}}});b.");
            sb.append(injectedName);
            sb.append("=a;console.log(\"");
            sb.append(injectedName);
            sb.append(" initialization end\")})(window);");
            preloadInterfaceJS = sb.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "init js error:" + e.getMessage());
        }
    }

    /** "name_S_N_B" of a public static method whose first parameter is the WebView; null for others. */
    private String genJavaMethodSign(Method method) {
        // Non-public or instance methods are skipped without a log; only the WebView rule below
        // logs.
        if (!Modifier.isStatic(method.getModifiers()) || !Modifier.isPublic(method.getModifiers())) {
            return null;
        }
        Class[] argsTypes = method.getParameterTypes();
        if (argsTypes.length < 1 || argsTypes[0] != WebView.class) {
            LogUtils.e(TAG, "method(" + method.getName() + ") must use webview to be first parameter, will be pass");
            return null;
        }
        StringBuilder sign = new StringBuilder(method.getName());
        // Parameter 0, the WebView, adds nothing: m(WebView, String, long, boolean, Integer) gives
        // m_S_N_B_P.
        for (int k = 1; k < argsTypes.length; k++) {
            Class cls = argsTypes[k];
            if (cls == String.class) {
                sign.append("_S");
            } else if (cls == int.class || cls == long.class || cls == float.class || cls == double.class) {
                sign.append("_N");
            } else if (cls == boolean.class) {
                sign.append("_B");
            } else if (cls == JSONObject.class) {
                sign.append("_O");
            } else {
                // Any other type, boxed numbers included, is _P; a page function's Integer queue
                // index fits here.
                sign.append("_P");
            }
        }
        return sign.toString();
    }

    /** The script that defines window[injectedName] in the page. */
    public String getPreloadInterfaceJS() {
        return preloadInterfaceJS;
    }

    /** Runs the call the page put in the prompt message; the answer goes back as the prompt's result. */
    public String call(WebView webView, String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // Missing method, types or args keys throw JSONException, which the catch answers
                // with 500.
                JSONObject callJson = new JSONObject(jsonStr);
                String methodName = callJson.getString("method");
                JSONArray argsTypes = callJson.getJSONArray("types");
                JSONArray argsVals = callJson.getJSONArray("args");
                StringBuilder sign = new StringBuilder(methodName);
                int len = argsTypes.length();
                // Slot 0 is the WebView and slot k+1 holds the k-th page argument, so values line
                // up with the method's parameters.
                Object[] values = new Object[len + 1];
                values[0] = webView;
                // Positions of number arguments, packed as decimal digits: with types string,
                // number, number it becomes 2, then 2*10+3 = 23.
                int numIndex = 0;
                for (int k = 0; k < len; k++) {
                    String currType = argsTypes.optString(k);
                    if ("string".equals(currType)) {
                        sign.append("_S");
                        // JSON null becomes Java null, not the text "null".
                        values[k + 1] = argsVals.isNull(k) ? null : argsVals.getString(k);
                    } else if ("number".equals(currType)) {
                        sign.append("_N");
                        numIndex = numIndex * 10 + k + 1;
                    } else if ("boolean".equals(currType)) {
                        sign.append("_B");
                        values[k + 1] = argsVals.getBoolean(k);
                    } else if ("object".equals(currType)) {
                        sign.append("_O");
                        values[k + 1] = argsVals.isNull(k) ? null : argsVals.getJSONObject(k);
                    } else {
                        sign.append("_P");
                        // a page function stays queued in the page and arrives as its queue index
                        values[k + 1] = "function".equals(currType) ? argsVals.getInt(k) : null;
                    }
                }
                // Exact key lookup: a number passed where the method wants a String is not
                // converted and ends as not found.
                Method currMethod = methodsMap.get(sign.toString());
                if (currMethod == null) {
                    return getReturn(jsonStr, 500, "not found method(" + sign + ") with valid parameters");
                }
                // numbers are converted to the exact parameter type of the method found
                if (numIndex > 0) {
                    Class[] methodTypes = currMethod.getParameterTypes();
                    while (numIndex > 0) {
                        // Takes the last digit, so 23 gives position 3 first and then 2; numbers
                        // are converted from the rightmost back.
                        int currIndex = numIndex - numIndex / 10 * 10;
                        Class currCls = methodTypes[currIndex];
                        if (currCls == int.class) {
                            // getInt truncates a fraction: 1.9 becomes 1.
                            values[currIndex] = argsVals.getInt(currIndex - 1);
                        } else if (currCls == long.class) {
                            // long is read through the text form, so a fractional value such as
                            // 1.5 makes Long.parseLong throw and the call answers 500.
                            values[currIndex] = Long.parseLong(argsVals.getString(currIndex - 1));
                        } else if (currCls == float.class) {
                            values[currIndex] = (float) argsVals.getDouble(currIndex - 1);
                        } else {
                            // Only double can remain here, since _N covers just the four
                            // primitives.
                            values[currIndex] = argsVals.getDouble(currIndex - 1);
                        }
                        numIndex /= 10;
                    }
                }
                // A null target works because only static methods are registered; whatever the
                // method returns is wrapped by getReturn.
                return getReturn(jsonStr, 200, currMethod.invoke(null, values));
            } catch (Exception e) {
                // Method.invoke wraps exceptions thrown by the method in
                // InvocationTargetException, so the cause carries the method's own message.
                if (e.getCause() != null) {
                    return getReturn(jsonStr, 500, "method execute error:" + e.getCause().getMessage());
                }
                return getReturn(jsonStr, 500, "method execute error:" + e.getMessage());
            }
        }
        // Reached when the prompt text is null or empty.
        return getReturn(jsonStr, 500, "call data empty");
    }

    /**
     * Strings are quoted and escaped, numbers, booleans and JSONObject are written as they are,
     * and anything else is quoted from toString, so a returned JSONArray reaches the page as a
     * string; returning 5 gives {"code": 200, "result": 5}.
     */
    private String getReturn(String reqJson, int stateCode, Object result) {
        String insertRes;
        if (result == null) {
            insertRes = "null";
        } else if (result instanceof String) {
            insertRes = JSONObject.quote((String) result);
        } else if (result instanceof Integer || result instanceof Long || result instanceof Boolean
                || result instanceof Float || result instanceof Double || result instanceof JSONObject) {
            insertRes = String.valueOf(result);
        } else {
            insertRes = JSONObject.quote(String.valueOf(result));
        }
        String resStr = String.format(RETURN_RESULT_FORMAT, stateCode, insertRes);
        // Every call, failed ones included, is logged with its request and answer.
        LogUtils.log(TAG, injectedName + " call json: " + reqJson + " result:" + resStr);
        return resStr;
    }
}
