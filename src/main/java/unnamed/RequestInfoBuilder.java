/*
 * Adds the phone change and binding setters to RequestBuilder2. Each one stores its value under a
 * single fixed key through put, so null arguments leave the request unchanged. The map and body
 * outputs come from RequestBuilder2.
 */
package unnamed;

/**
 * Request fields of the phone change and platform binding screens.
 */
public class RequestInfoBuilder extends RequestBuilder2 {

    /**
     * Overridden to return RequestInfoBuilder, so the setters below stay reachable in a chain
     * started with put.
     */
    @Override
    public RequestInfoBuilder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    /**
     * Goes straight to super.put, the same as put.
     */
    @Override
    public RequestInfoBuilder addParam(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public RequestInfoBuilder setPhone(Object value) {
        put("phone", value);
        return this;
    }

    public RequestInfoBuilder setAction(Object value) {
        put("action", value);
        return this;
    }

    /**
     * Writes the same key as the inherited type(), so whichever of the two runs last sets the
     * value.
     */
    public RequestInfoBuilder setType(Object value) {
        put("type", value);
        return this;
    }

    public RequestInfoBuilder setEmail(Object value) {
        put("email", value);
        return this;
    }

    public RequestInfoBuilder setToken(Object value) {
        put("token", value);
        return this;
    }

    public RequestInfoBuilder setMode(Object value) {
        put("mode", value);
        return this;
    }

    public RequestInfoBuilder setCheckCode(Object value) {
        put("check_code", value);
        return this;
    }

    public RequestInfoBuilder setUid(Object value) {
        put("uid", value);
        return this;
    }

    public RequestInfoBuilder setPlatform(Object value) {
        put("platform", value);
        return this;
    }

    public RequestInfoBuilder setNickname(Object value) {
        put("nickname", value);
        return this;
    }

    public RequestInfoBuilder setAvatar(Object value) {
        put("avatar", value);
        return this;
    }

    /**
     * The key is bind_type, which is separate from type.
     */
    public RequestInfoBuilder setBindType(Object value) {
        put("bind_type", value);
        return this;
    }
}
