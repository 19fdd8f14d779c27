/*
 * Serialises objects and parses JSON through one shared Gson, into a plain class or into a generic
 * type held by a TypeToken.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON through one Gson instance.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /**
     * A TypeToken keeps type arguments such as List<Foo> that a Class argument loses to erasure.
     */
    public static <T> T fromJsonType(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }

    public static <T> T parseJson(String json, TypeToken<T> type) {
        return fromJsonType(json, type);
    }
}
