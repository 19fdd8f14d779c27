/*
 * Adds many fixed-key setters to RequestBuilder2. Every one passes through put, so null arguments
 * are dropped and a repeated key keeps only the last value. The outputs (build, toMap,
 * getRequestBody and their aliases) come from RequestBuilder2.
 */
package unnamed;

/**
 * Request fields with named setters (the key is the setter name in snake case).
 */
public class RequestParams extends RequestBuilder2 {

    /** Kotlin's params[key] = value. */
    public void set(String key, Object value) {
        // Works the same as put, but without the chained result.
        put(key, value);
    }

    /**
     * Overridden to return RequestParams, so chains started with put keep the setters below.
     */
    @Override
    public RequestParams put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    /**
     * Goes straight to super.put, the same as put.
     */
    @Override
    public RequestParams addParam(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public RequestParams setJobId(Object value) {
        put("job_id", value);
        return this;
    }

    public RequestParams setCompanyId(Object value) {
        put("company_id", value);
        return this;
    }

    /**
     * Overrides RequestBuilder2.setPage with the same key only to return RequestParams for
     * chaining. setLimit and setPageSize do the same.
     */
    public RequestParams setPage(Object value) {
        put("page", value);
        return this;
    }

    public RequestParams setLimit(Object value) {
        put("limit", value);
        return this;
    }

    /**
     * The key is unit_id, not a snake-case form of the setter name.
     */
    public RequestParams setApplyId(Object value) {
        put("unit_id", value);
        return this;
    }

    public RequestParams setPageSize(Object value) {
        put("page_size", value);
        return this;
    }

    /**
     * Uses the same key as the inherited type(), so the later of the two calls wins.
     */
    public RequestParams setType(Object value) {
        put("type", value);
        return this;
    }

    /**
     * year, educ, scale, city, order and keyword are separate filter keys. For example,
     * setCity("x").setOrder(1) yields city=x and then order=1, in insertion order.
     */
    public RequestParams setYear(Object value) {
        put("year", value);
        return this;
    }

    public RequestParams setEduc(Object value) {
        put("educ", value);
        return this;
    }

    public RequestParams setScale(Object value) {
        put("scale", value);
        return this;
    }

    public RequestParams setCity(Object value) {
        put("city", value);
        return this;
    }

    public RequestParams setOrder(Object value) {
        put("order", value);
        return this;
    }

    public RequestParams setKeyword(Object value) {
        put("keyword", value);
        return this;
    }

    /**
     * min and max are both stored as given, and nothing here compares them.
     */
    public RequestParams setMin(Object value) {
        put("min", value);
        return this;
    }

    public RequestParams setMax(Object value) {
        put("max", value);
        return this;
    }

    /**
     * phone and mobile (setMobile) are separate keys, so setting one does not set the other.
     */
    public RequestParams setPhone(Object value) {
        put("phone", value);
        return this;
    }

    public RequestParams setScene(Object value) {
        put("scene", value);
        return this;
    }

    public RequestParams setUsername(Object value) {
        put("username", value);
        return this;
    }

    /**
     * The password goes in as String.valueOf of whatever is passed, and nothing here transforms
     * it.
     */
    public RequestParams setPassword(Object value) {
        put("password", value);
        return this;
    }

    public RequestParams setConfirmPassword(Object value) {
        put("confirm_password", value);
        return this;
    }

    public RequestParams setCode(Object value) {
        put("code", value);
        return this;
    }

    public RequestParams setNickname(Object value) {
        put("nickname", value);
        return this;
    }

    public RequestParams setUid(Object value) {
        put("uid", value);
        return this;
    }

    public RequestParams setDeviceId(Object value) {
        put("device_id", value);
        return this;
    }

    public RequestParams setPlatform(Object value) {
        put("platform", value);
        return this;
    }

    public RequestParams setAccessToken(Object value) {
        put("access_token", value);
        return this;
    }

    public RequestParams setRefreshToken(Object value) {
        put("refresh_token", value);
        return this;
    }

    public RequestParams setMobile(Object value) {
        put("mobile", value);
        return this;
    }

    /**
     * send_type and check_type (setCheckType) are separate keys.
     */
    public RequestParams setSendType(Object value) {
        put("send_type", value);
        return this;
    }

    public RequestParams setAccount(Object value) {
        put("account", value);
        return this;
    }

    public RequestParams setCheckType(Object value) {
        put("check_type", value);
        return this;
    }

    public RequestParams setEmail(Object value) {
        put("email", value);
        return this;
    }

    /**
     * id and target_id are separate keys.
     */
    public RequestParams setId(Object value) {
        put("id", value);
        return this;
    }

    public RequestParams setContent(Object value) {
        put("content", value);
        return this;
    }

    public RequestParams setTargetId(Object value) {
        put("target_id", value);
        return this;
    }
}
