/*
 * Wraps one shared Gson instance for serializing, validating and parsing JSON. The fromJson
 * variants print any parse exception and return null instead of throwing, while fromJsonN lets
 * exceptions propagate. removeEscapes undoes common backslash escapes by plain text replacement.
 * The nested TypeAdapterFactory wraps Gson's delegate adapters so that a value which fails to read
 * is skipped and yields null.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    /**
     * Default-configured Gson shared by every method in this class.
     */
    private static final Gson mGson = new Gson();

    public static String toJson(Object o) {
        return mGson.toJson(o);
    }

    /**
     * Null or empty input gives false; otherwise the result is true exactly when JsonParser parses
     * the text without a JsonParseException.
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) return false;
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * The replacements run in order, so a backslash produced by one step can be consumed by a
     * later one: the text \\n (escaped backslash, then n) becomes \n and then a newline.
     */
    public static String removeEscapes(String json) {
        return json
                .replace("\\\"", "\"") //反斜杠，双引号
                .replace("\\\\", "\\")
                .replace("\\/", "/")
                .replace("\\b", "\b")
                .replace("\\f", "\f")
                .replace("\\n", "\n")
                .replace("\\r", "\r")
                .replace("\\t", "\t");
    }

    /**
     * Returns null both for a failed parse and for input that Gson maps to null, so callers cannot
     * tell the two apart.
     */
    public static <T> T fromJson(String json, Type type) {

        T result = null;

        try {

            result = mGson.fromJson(json, type);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;
    }

    public static <T> T fromJson(String jsonString, Class<T> cls) {
        T value = null;

        try {
            value = mGson.fromJson(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * TypeToken.getParameterized builds List<cls> at runtime, so elements are real cls instances;
     * Gson exceptions reach the caller.
     */
    public static <T> List<T> fromJsonN(String jsonString, Class<T> cls)
            throws Exception {

        return mGson.fromJson(jsonString, TypeToken.getParameterized(List.class, cls).getType());
    }

    // 将String转换成一个泛型的List
    public static <T> List<T> json2List(String jsonString) {
        List<T> list = null;
        try {
            // T is erased inside this anonymous TypeToken, so elements come back as Gson's default
            // types (LinkedTreeMap for objects, Double for numbers) rather than the caller's T.
            TypeToken<ArrayList<T>> typeToken = new TypeToken<ArrayList<T>>() {
            };
            list = fromJson(jsonString, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 容错
     * 容错取值用TypeAdapterFactory来做，不要修改现有bean的typeAdapter避免接口更新可能带来的问题
     */
    private static class GsonTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The delegate is the adapter Gson would use without this factory, so normal reads and
            // writes pass through unchanged.
            final TypeAdapter adapter = gson.getDelegateAdapter(this, typeToken);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    adapter.write(out, value);
                }

                @Override
                public T read(JsonReader reader) throws IOException {
                    // Any Throwable during the read is caught; the adapter then skips the
                    // remaining value and returns null in its place.
                    T t = null;
                    try {
                        t = (T) adapter.read(reader);
                    } catch (Throwable e) {//捕获所有错误
                        consumeAll(reader);
                    }
                    return t;
                }

                private void consumeAll(JsonReader reader) throws IOException {
                    // At the end of an array or object there is nothing to skip, so it returns
                    // without consuming the closing token.
                    if (!reader.hasNext()) {//直接return结束，否则一个错误，就都不解析了。
                        return;
                    }
                    JsonToken token = reader.peek();
                    if (token == JsonToken.STRING) {
                        reader.nextString();
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        // Containers are entered, their next value is skipped recursively, and
                        // then they are closed.
                        reader.beginArray();
                        consumeAll(reader);
                        reader.endArray();
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        consumeAll(reader);
                        reader.endObject();
                    } else if (token == JsonToken.END_ARRAY) {
                        reader.endArray();
                    } else if (token == JsonToken.END_OBJECT) {
                        reader.endObject();
                    } else if (token == JsonToken.NUMBER) {
                        // Numbers are consumed as strings, with no numeric conversion.
                        reader.nextString();
                    } else if (token == JsonToken.BOOLEAN) {
                        reader.nextBoolean();
                    } else if (token == JsonToken.NAME) {
                        // A property name is consumed together with the value that follows it.
                        reader.nextName();
                        consumeAll(reader);
                    } else if (token == JsonToken.NULL) {
                        reader.nextNull();
                    }
                }
            };
        }
    }
}
