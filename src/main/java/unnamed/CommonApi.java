package unnamed;

import com.renrarel.jwnet.ApiResult;
import com.renrarel.jwnet.RetrofitClient;
import io.reactivex.Observable;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Common endpoints: banner click reports, file deletion. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface CommonApi {

    final class Companion {

        public static CommonApi create() {
            return RetrofitClient.create(CommonApi.class);
        }

        public static CommonApi getService() {
            return RetrofitClient.create(CommonApi.class);
        }
    }

    // --- position ---
    @POST("position/slideshow/click")
    Observable<ApiResult<String>> slideshowClick(@Body RequestBody body);

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
    @POST("form/delete-file")
    Observable<ApiResult<String>> deleteFile(@Body RequestBody body);
}
