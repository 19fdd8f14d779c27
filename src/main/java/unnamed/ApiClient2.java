package unnamed;

import com.ellavik.jwcommon.bean.BindResponse;
import com.ellavik.jwcommon.bean.CollectionResponse;
import com.ellavik.jwcommon.bean.GetUserBindInfoResponse;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.LoginResponse;
import com.quasaro.user.bean.ImageResponse;
import com.renrarel.jwnet.ApiResult;
import com.renrarel.jwnet.RetrofitClient;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The user and account API: login, codes, binding, user info, uploads. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface ApiClient2 {

    static ApiClient2 getService() {
        return RetrofitClient.create(ApiClient2.class);
    }

    static ApiClient2 getApi() {
        return RetrofitClient.create(ApiClient2.class);
    }

    static ApiClient2 getInstance() {
        return RetrofitClient.create(ApiClient2.class);
    }

    final class Companion {

        public static ApiClient2 getInstance() {
            return RetrofitClient.create(ApiClient2.class);
        }
    }

    // --- position ---

    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---
    @FormUrlEncoded
    @POST("user/sms-code")
    Observable<ApiResult<String>> sendSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResult<LoginResponse>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/register")
    Observable<ApiResult<String>> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/info")
    Observable<ApiResult<JwUser>> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/update")
    Observable<ApiResult<String>> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/password")
    Observable<ApiResult<String>> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/bind-info")
    Observable<ApiResult<GetUserBindInfoResponse>> getUserBindInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/bind")
    Observable<ApiResult<BindResponse>> bind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/unbind")
    Observable<ApiResult<BindResponse>> unbindThirdParty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/collect")
    Observable<ApiResult<CollectionResponse>> collect(@FieldMap Map<String, String> params);

    @POST("user/upload-image")
    Observable<ApiResult<List<ImageResponse>>> uploadImage(@Body MultipartBody body);

    // --- resume ---

    // --- common ---
}
