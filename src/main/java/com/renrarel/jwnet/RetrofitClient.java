/*
 * Builds one OkHttpClient whose interceptor points every request at the configured server and adds
 * the user's token. On top of that client it caches one Retrofit proxy per API interface.
 */
package com.renrarel.jwnet;

import com.ellavik.jwcommon.bean.UserInfoCache;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one OkHttp client and Retrofit behind every API holder. The system property
 * {@value #SERVER} (e.g. http://127.0.0.1:8080) is the backend every request goes to, the
 * hosts of file URLs included; without it requests go to {@value #DEFAULT_SERVER}.
 */
public final class RetrofitClient {

    public static final String SERVER = "jwjob.server";
    static final String DEFAULT_SERVER = "http://localhost:8080";

    /**
     * One proxy per interface class, shared by every caller.
     */
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                // The property is read on each request, so setting it later redirects proxies
                // already built.
                HttpUrl server = HttpUrl.get(server());
                // Only scheme, host and port are swapped; a request for user/login keeps its path
                // and query and takes the server's scheme, host and port.
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                Request.Builder builder = request.newBuilder().url(url);
                String token = UserInfoCache.getToken();
                // A null or empty token sends no token header at all.
                if (token != null && !token.isEmpty()) {
                    builder.header("token", token);
                }
                return chain.proceed(builder.build());
            })
            .build();

    private RetrofitClient() {
    }

    public static String server() {
        return System.getProperty(SERVER, DEFAULT_SERVER);
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        // computeIfAbsent builds a proxy only the first time its class is asked for. The base URL
        // is just a starting point, since the interceptor replaces the host. Scalars is listed
        // before Gson, so plain String bodies are handled as text and every other type by Gson.
        return (T) SERVICES.computeIfAbsent(service, type -> new Retrofit.Builder()
                .baseUrl(DEFAULT_SERVER + "/")
                .client(CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(type));
    }
}
