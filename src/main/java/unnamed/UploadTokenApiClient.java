package unnamed;

import com.renrarel.jwnet.ApiResult;
import com.renrarel.jwnet.RetrofitClient;
import com.ellavik.jwcommon.bean.QNTokenBean;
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
 * Upload tokens for the image host. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface UploadTokenApiClient {

    final class Companion {

        public static UploadTokenApiClient getInstance() {
            return RetrofitClient.create(UploadTokenApiClient.class);
        }
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---
    @POST("form/upload-token")
    Observable<ApiResult<QNTokenBean>> getUploadToken(@Body RequestBody body);

    // --- resume ---

    // --- common ---
}
