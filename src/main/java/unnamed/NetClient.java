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
 * File records of the form image uploads. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface NetClient {

    static NetClient createV3() {
        return RetrofitClient.create(NetClient.class);
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---
    @POST("form/delete-file")
    Observable<ApiResult<String>> dealFile(@Body RequestBody body);

    // --- user ---

    // --- resume ---

    // --- common ---
}
