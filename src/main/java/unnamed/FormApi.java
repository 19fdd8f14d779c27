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
 * The dynamic form API: upload tokens. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface FormApi {

    static FormApi getInstance() {
        return RetrofitClient.create(FormApi.class);
    }

    final class Companion {

        public static FormApi getInstance() {
            return RetrofitClient.create(FormApi.class);
        }
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---
    @POST("form/upload-token")
    Observable<ApiResult<com.ellavik.jwcommon.bean.QNTokenBean>> getQNToken(@Body RequestBody body);

    // --- user ---

    // --- resume ---

    // --- common ---
}
