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
 * The activities API: job fairs, double-choose meetings, live rooms, career talks. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface ApiClient3 {

    static ApiClient3 create() {
        return RetrofitClient.create(ApiClient3.class);
    }

    static ApiClient3 getApi() {
        return RetrofitClient.create(ApiClient3.class);
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
}
