package json;

import com.google.gson.Gson;

/** Gson with the argument order the callers use. */
public final class GameDataEncoder {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /** Same as fromJson. */
    public <T> T decode(Class<T> type, String json) {
        return fromJson(type, json);
    }
}
