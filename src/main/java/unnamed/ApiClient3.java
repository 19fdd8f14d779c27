/*
 * Declares Retrofit endpoints of the activity screens; RetrofitClient.create turns the interface
 * into a client whose calls return RxJava Observables wrapping each reply in ApiResult. Two
 * request styles sit side by side: the form-encoded methods take a map of fields, and the rest
 * take a ready RequestBody that is sent as it is.
 */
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

    /**
     * create and getApi are the same call, and each hands the interface to RetrofitClient.create.
     */
    static ApiClient3 create() {
        return RetrofitClient.create(ApiClient3.class);
    }

    static ApiClient3 getApi() {
        return RetrofitClient.create(ApiClient3.class);
    }

    // --- position ---
    @FormUrlEncoded
    @POST("position/company/talks")
    Observable<ApiResult<com.ellavik.jwcommon.bean.LiveRoomBean>> getPreachList(@FieldMap Map<String, String> params);

    // --- activity ---
    @POST("activity/meetings")
    Observable<ApiResult<com.quasaro.activity.ui.bean.DChooseMeetingBean>> getMeetingList(@Body RequestBody body);

    @POST("activity/site")
    Observable<ApiResult<com.ellavik.jwcommon.bean.DChooseSitesInfoBean>> getSitesInfo(@Body RequestBody body);

    /**
     * Unlike its neighbours, the reply's data is a list of companies rather than one bean.
     */
    @POST("activity/site/companies")
    Observable<ApiResult<java.util.List<com.quasaro.activity.ui.bean.DChooseCompanyBean>>> getCompanyList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("activity/live-rooms")
    Observable<ApiResult<com.ellavik.jwcommon.bean.LiveRoomBean>> getLiveRoomList(@FieldMap Map<String, String> params);

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
}
