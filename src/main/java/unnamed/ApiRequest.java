/*
 * Collects request fields for the account screens by name. Every setter writes one snake-case key
 * through put into the map kept by RequestBuilder2 and returns this, so calls chain, e.g. new
 * ApiRequest().setPhone(p).setCode(c). Some keys have two setters under different callers' names:
 * setType and type both write "type", setCode and code write "code", and setAction and action
 * write "action".
 */
package unnamed;


/**
 * Request fields of the account screens (the key is the setter name in snake case).
 */
public class ApiRequest extends RequestBuilder2 {

    /**
     * Overridden only to narrow the return type to ApiRequest, so the chained setters stay
     * available after a raw put.
     */
    @Override
    public ApiRequest put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    /**
     * addParam goes to super.put directly; since put adds nothing but the return type, both store
     * the field the same way.
     */
    @Override
    public ApiRequest addParam(String key, Object value) {
        super.put(key, value);
        return this;
    }

    /**
     * Setters take Object, so numbers and text pass as they are; the value is handed to put
     * unchanged.
     */
    public ApiRequest setResourceId(Object value) {
        put("resource_id", value);
        return this;
    }

    public ApiRequest setResourceType(Object value) {
        put("resource_type", value);
        return this;
    }

    public ApiRequest setDeviceId(Object value) {
        put("device_id", value);
        return this;
    }

    public ApiRequest setPage(Object value) {
        put("page", value);
        return this;
    }

    public ApiRequest setLimit(Object value) {
        put("limit", value);
        return this;
    }

    public ApiRequest setPhone(Object value) {
        put("phone", value);
        return this;
    }

    public ApiRequest setCode(Object value) {
        put("code", value);
        return this;
    }

    public ApiRequest setType(Object value) {
        put("type", value);
        return this;
    }

    public ApiRequest setPassword(Object value) {
        put("password", value);
        return this;
    }

    public ApiRequest setConfirmPassword(Object value) {
        put("confirm_password", value);
        return this;
    }

    public ApiRequest setAction(Object value) {
        put("action", value);
        return this;
    }

    public ApiRequest setAccount(Object value) {
        put("account", value);
        return this;
    }

    public ApiRequest setCheckType(Object value) {
        put("check_type", value);
        return this;
    }

    public ApiRequest setNickname(Object value) {
        put("nickname", value);
        return this;
    }

    public ApiRequest setAvatar(Object value) {
        put("avatar", value);
        return this;
    }

    public ApiRequest setGender(Object value) {
        put("gender", value);
        return this;
    }

    public ApiRequest setIntro(Object value) {
        put("intro", value);
        return this;
    }

    /**
     * From here several setters drop the set prefix; they still write through the same put, so
     * both styles can be mixed in one chain.
     */
    public ApiRequest mobile(Object value) {
        put("mobile", value);
        return this;
    }

    public ApiRequest email(Object value) {
        put("email", value);
        return this;
    }

    public ApiRequest uid(Object value) {
        put("uid", value);
        return this;
    }

    public ApiRequest refreshToken(Object value) {
        put("refresh_token", value);
        return this;
    }

    /**
     * Same key as setType; which value is sent when both are called depends on how RequestBuilder2
     * stores repeated keys.
     */
    public ApiRequest type(Object value) {
        put("type", value);
        return this;
    }

    public ApiRequest code(Object value) {
        put("code", value);
        return this;
    }

    public ApiRequest action(Object value) {
        put("action", value);
        return this;
    }

    /**
     * id_card and card_type are set separately; nothing here ties one to the other.
     */
    public ApiRequest idCard(Object value) {
        put("id_card", value);
        return this;
    }

    public ApiRequest cardType(Object value) {
        put("card_type", value);
        return this;
    }

    public ApiRequest setBirthday(Object value) {
        put("birthday", value);
        return this;
    }

    public ApiRequest setProfessionId(Object value) {
        put("profession_id", value);
        return this;
    }

    public ApiRequest setVocationId(Object value) {
        put("vocation_id", value);
        return this;
    }

    /**
     * The token travels as an ordinary field in the same map as the others.
     */
    public ApiRequest accessToken(Object value) {
        put("access_token", value);
        return this;
    }
}
