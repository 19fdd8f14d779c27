/*
 * Every setter and alias writes into one insertion-ordered map. The map outputs return copies of
 * it, while the body outputs read the map itself.
 */
package unnamed;

import com.renrarel.jwnet.RequestFormatUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the fields of a form request: build()/toMap() give them as a map for @FieldMap
 * methods, getRequestBody()/buildBody() as a form body for @Body methods. Null values are left out.
 */
public class RequestBuilder2 {

    /**
     * Keys stay in first-insertion order. Putting an existing key again replaces its value but
     * keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Values become text through String.valueOf, so 2 is stored as "2". A null value neither adds
     * nor removes the key.
     */
    public RequestBuilder2 put(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestBuilder2 addParam(String key, Object value) {
        return put(key, value);
    }

    public RequestBuilder2 add(String key, Object value) {
        return put(key, value);
    }

    /**
     * This is a copy, so changing the returned map leaves the builder unchanged, and later puts do
     * not reach a map that was already built.
     */
    public Map<String, String> build() {
        return new LinkedHashMap<>(params);
    }

    public Map<String, String> buildMap() {
        return build();
    }

    public Map<String, String> toMap() {
        return build();
    }

    public Map<String, String> getMap() {
        return build();
    }

    public FormRequestBody getRequestBody() {
        return RequestFormatUtil.getFormRequestBody(params);
    }

    public FormRequestBody buildBody() {
        return getRequestBody();
    }

    public RequestBuilder2 setPage(Object value) {
        put("page", value);
        return this;
    }

    public RequestBuilder2 setLimit(Object value) {
        put("limit", value);
        return this;
    }

    public RequestBuilder2 setPageSize(Object value) {
        put("page_size", value);
        return this;
    }

    public RequestBuilder2 type(Object value) {
        put("type", value);
        return this;
    }
}
