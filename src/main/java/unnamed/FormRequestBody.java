/*
 * Wraps an OkHttp FormBody built from a field map and hands content type, length and writing to
 * it. It keeps the same map so callers can read the fields after the body exists.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A url-encoded form body made from request fields (RequestFormatUtil.getFormRequestBody);
 * the fields stay readable through getParams().
 */
public class FormRequestBody extends RequestBody {

    private final Map<String, String> params;
    private final FormBody body;

    public FormRequestBody(Map<String, String> params) {
        this.params = params;
        FormBody.Builder builder = new FormBody.Builder();
        // The encoded body is fixed here, and the map's iteration order sets the field order.
        // Later changes to the map show in getParams() but not in what is sent.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        body = builder.build();
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
