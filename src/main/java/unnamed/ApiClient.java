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
 * The jobs, companies, resume and user-centre API. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface ApiClient {

    static ApiClient getService() {
        return RetrofitClient.create(ApiClient.class);
    }

    static ApiClient service() {
        return RetrofitClient.create(ApiClient.class);
    }

    static ApiClient getApi() {
        return RetrofitClient.create(ApiClient.class);
    }

    static ApiClient getInstance() {
        return RetrofitClient.create(ApiClient.class);
    }

    static ApiClient create() {
        return RetrofitClient.create(ApiClient.class);
    }

    final class Companion {

        public static ApiClient getInstance() {
            return RetrofitClient.create(ApiClient.class);
        }
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
}
