/*
 * Gson adapter for untyped values. read walks the token stream recursively and builds
 * LinkedTreeMap objects, ArrayList arrays and boxed scalars. write hands each non-null value to
 * the adapter that ParamsMaker's Gson picks for its runtime class.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into plain Maps and Lists like Gson's own object adapter, but keeps whole numbers as
 * Integer or Long instead of turning them into Double (1 stays 1, not 1.0).
 */
public class ObjTypeAdapterRewrite extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps the keys in the order they appear in the JSON.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String text = in.nextString();
                // Any decimal point or exponent means a Double, e.g. "2.0" gives 2.0 and "1e3"
                // gives 1000.0.
                if (text.contains(".") || text.contains("e") || text.contains("E")) {
                    return Double.parseDouble(text);
                }
                // Integer text in int range becomes an Integer, e.g. "42", and wider values stay
                // Long, e.g. "3000000000". Text past long range makes parseLong throw
                // NumberFormatException.
                long value = Long.parseLong(text);
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Only reached on tokens that do not begin a value, such as END_OBJECT.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The adapter is looked up by runtime class, not by Object, so each value is written by
        // the adapter for its concrete type.
        TypeAdapter<Object> delegate = (TypeAdapter<Object>) ParamsMaker.getGson().getAdapter(value.getClass());
        delegate.write(out, value);
    }
}
