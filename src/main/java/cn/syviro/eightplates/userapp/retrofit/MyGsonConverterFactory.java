/*
 * Wraps a Gson instance as a Retrofit response converter. Each body is read whole into a string
 * and then parsed strictly by read. Only if that fails with a syntax or state error is the text
 * parsed again as a tree, and an error answer that has data is then retried without it.
 */
package cn.syviro.eightplates.userapp.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the answers. An error answer (respcode other than "S000") may carry a data
 * of another shape than the success answer ("" or [] for an object); then data is dropped so the
 * caller still gets respcode and msg. A success answer that does not parse is an error.
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            String body;
            try {
                // The whole body is buffered so it can be parsed a second time; closing it in
                // finally frees the connection even when reading fails.
                body = value.string();
            } finally {
                value.close();
            }
            try {
                return read(adapter, body);
            } catch (JsonSyntaxException | IllegalStateException e) {
                // The body is parsed afresh here, so text that is not JSON at all throws from this
                // call instead of rethrowing the first error.
                JsonElement tree = JsonParser.parseString(body);
                if (!tree.isJsonObject()) {
                    throw e;
                }
                JsonObject object = tree.getAsJsonObject();
                JsonElement respcode = object.get("respcode");
                // Example: {"respcode":"E1","msg":"m","data":""} for a type expecting an object
                // first fails on data. Because respcode is not "S000", data is removed, and the
                // result has respcode and msg, with data left at its default.
                if (respcode == null || !respcode.isJsonPrimitive() || "S000".equals(respcode.getAsString()) || !object.has("data")) {
                    throw e;
                }
                object.remove("data");
                return adapter.fromJsonTree(object);
            }
        };
    }

    private Object read(TypeAdapter<?> adapter, String body) throws IOException {
        JsonReader reader = gson.newJsonReader(new StringReader(body));
        Object result = adapter.read(reader);
        // Trailing content after the first value ends in a JsonIOException, which the catch above
        // does not handle, so it reaches the caller.
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
        }
        return result;
    }
}
