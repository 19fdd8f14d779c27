/*
 * Builds the request bodies the API interfaces send: a FormRequestBody from a map of fields, and
 * "file" parts for multipart uploads. Field order follows the map's own order.
 */
package com.renrarel.jwnet;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.FormRequestBody;
import unnamed.JsonUtils;

/**
 * Turns request fields into request bodies: a form body from a map (values that are not text
 * are sent as JSON), and file parts added to a multipart body.
 */
public final class RequestFormatUtil {

    private RequestFormatUtil() {
    }

    public static FormRequestBody getFormRequestBody() {
        // With no fields, the empty map gives a form body with nothing in it.
        return getFormRequestBody(new LinkedHashMap<String, Object>());
    }

    public static FormRequestBody getFormRequestBody(Map<String, ?> map) {
        Map<String, String> params = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                // Null values are dropped, key and all; a null map gives an empty body.
                if (value != null) {
                    // Text, numbers and booleans go as their string form, e.g. 3 becomes "3" and
                    // true becomes "true"; anything else, such as a list, goes as JSON text, e.g.
                    // ["a","b"].
                    params.put(entry.getKey(), value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                            ? String.valueOf(value) : JsonUtils.toJson(value));
                }
            }
        }
        return new FormRequestBody(params);
    }

    public static void multipartBodyAddFile(MultipartBody.Builder builder, File file) {
        // Each file goes under the part name "file", with its own file name and a generic binary
        // media type.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    public static void multipartBodyAddFile(MultipartBody.Builder builder, List<File> files) {
        // Each file adds another part named "file", so two files make two parts with the same
        // name; an empty list adds none.
        for (File file : files) {
            multipartBodyAddFile(builder, file);
        }
    }
}
