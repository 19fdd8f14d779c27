/*
 * Adds activities-API setters to RequestBuilder2. Each one writes a single fixed key through put,
 * so null values are still dropped.
 */
package unnamed;

/**
 * Request fields of the activities API.
 */
public class RequestBuilder extends RequestBuilder2 {

    /**
     * Overridden to return RequestBuilder, so a chain such as put(...).setSiteId(...) keeps these
     * setters.
     */
    @Override
    public RequestBuilder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    /**
     * Calls super.put directly, which gives the same result as put.
     */
    @Override
    public RequestBuilder addParam(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public RequestBuilder setSiteId(Object value) {
        put("site_id", value);
        return this;
    }

    public RequestBuilder setAfterId(Object value) {
        put("after_id", value);
        return this;
    }

    public RequestBuilder setLimit(Object value) {
        put("limit", value);
        return this;
    }

    public RequestBuilder setPage(Object value) {
        put("page", value);
        return this;
    }

    /**
     * setAfterId and setLastId write separate keys, after_id and last_id.
     */
    public RequestBuilder setLastId(Object value) {
        put("last_id", value);
        return this;
    }

    public RequestBuilder setName(Object value) {
        put("name", value);
        return this;
    }
}
