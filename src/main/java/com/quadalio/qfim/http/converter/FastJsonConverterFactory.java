/*
 * Plugs fastjson into Retrofit for both directions. Each response body is read fully as text, then
 * returned as it is when the declared type is String, or parsed into the declared type otherwise.
 * Each request body is turned into JSON bytes and sent with a UTF-8 JSON media type. Neither
 * factory method ever returns null, so this factory accepts every type, and a converter factory
 * registered after it is never asked.
 */
package com.quadalio.qfim.http.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads answers and writes request bodies as JSON with fastjson.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never null, so Retrofit does not fall through to a later factory for any response type.
        return new ResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestConverter<>();
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() loads the whole body into memory. A String result skips parsing, so
                // plain-text answers never reach the JSON parser.
                String text = value.string();
                if (type == String.class) {
                    @SuppressWarnings("unchecked")
                    T t = (T) text;
                    return t;
                }
                // A body that fastjson cannot parse raises an exception out of convert.
                return JSON.parseObject(text, type);
            } finally {
                // Runs on both the return path and the throwing path, so the body is always
                // closed.
                value.close();
            }
        }
    }

    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) {
            // The declared type and the annotations are ignored; value is serialized by its
            // runtime class.
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
        }
    }
}
