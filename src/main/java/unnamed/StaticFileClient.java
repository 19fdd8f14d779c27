package unnamed;

import com.renrarel.jwnet.ApiResult;
import com.renrarel.jwnet.RetrofitClient;
import io.reactivex.Observable;
import java.util.Map;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Files fetched by their full URL: plain text (city lists), or bytes. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface StaticFileClient {

    static StaticFileClient getService() {
        return RetrofitClient.create(StaticFileClient.class);
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
    @GET
    Observable<String> fetch(@Url String url);

    /** A file's bytes as they are, for files that are not text (a PDF). */
    @GET
    Observable<ResponseBody> download(@Url String url);
}
