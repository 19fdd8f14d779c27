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
 * Resume sections saved on their own. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface ResumeApi {

    static ResumeApi instance() {
        return RetrofitClient.create(ResumeApi.class);
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---
    @POST("resume/save")
    Observable<ApiResult<String>> saveInterests(@Body RequestBody body);

    // --- common ---
}
