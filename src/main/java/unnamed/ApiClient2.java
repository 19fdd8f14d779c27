/*
 * Declares the user-area endpoints as Retrofit methods returning Observables of ApiResult: login,
 * verification codes, binding, passwords, user info and uploads. Most take form-encoded string
 * maps; the uploads take a MultipartBody, and feedback takes a ready RequestBody. All are served
 * by the same cached client as ApiClient, so the token header is added whenever one is stored,
 * login calls included.
 */
package unnamed;

import com.ellavik.jwcommon.bean.BindResponse;
import com.ellavik.jwcommon.bean.CollectionResponse;
import com.ellavik.jwcommon.bean.GetUserBindInfoResponse;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.LoginResponse;
import com.ellavik.jwcommon.bean.PlatformBindAccountResponse;
import com.ellavik.jwcommon.bean.ResetPwdCheckCodeResponse;
import com.ellavik.jwcommon.bean.SetAvatarResponse;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.quasaro.user.bean.FeedbackBean;
import com.quasaro.user.bean.ThirdLoginResponse;
import com.quasaro.user.bean.UserInfoBean;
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

    /**
     * Each factory calls RetrofitClient.create with this interface and gets back the same cached
     * proxy, separate from ApiClient's.
     */
    static ApiClient2 getService() {
        return RetrofitClient.create(ApiClient2.class);
    }

    static ApiClient2 getApi() {
        return RetrofitClient.create(ApiClient2.class);
    }

    static ApiClient2 getInstance() {
        return RetrofitClient.create(ApiClient2.class);
    }

    /**
     * Lets callers write ApiClient2.Companion.getInstance().
     */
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

    /**
     * Answers LoginResponse; the token that later requests carry is read by the interceptor from
     * UserInfoCache.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResult<LoginResponse>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/register")
    Observable<ApiResult<String>> register(@FieldMap Map<String, String> params);

    /**
     * One of two getUserInfo overloads: this one sends fields to user/info and answers JwUser,
     * while the one with no parameters asks user/center for a UserInfoBean.
     */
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

    /**
     * Binding and unbinding share the answer type BindResponse.
     */
    @FormUrlEncoded
    @POST("user/bind")
    Observable<ApiResult<BindResponse>> bind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/unbind")
    Observable<ApiResult<BindResponse>> unbindThirdParty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/collect")
    Observable<ApiResult<CollectionResponse>> collect(@FieldMap Map<String, String> params);

    /**
     * Takes a multipart body, e.g. one filled by RequestFormatUtil.multipartBodyAddFile with each
     * file under the part name "file"; the answer is a list of ImageResponse.
     */
    @POST("user/upload-image")
    Observable<ApiResult<List<ImageResponse>>> uploadImage(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("user/third-login")
    Observable<ApiResult<ThirdLoginResponse>> thirdLogin(@FieldMap Map<String, String> params);

    /**
     * Same path as sendCode below, so the two differ only in the fields sent.
     */
    @FormUrlEncoded
    @POST("user/code/send")
    Observable<ApiResult<String>> sendBindCode(@FieldMap Map<String, String> params);

    /**
     * Sending and verifying check codes both answer a bare String.
     */
    @FormUrlEncoded
    @POST("user/check-code/send")
    Observable<ApiResult<String>> sendCheckCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/check-code/verify")
    Observable<ApiResult<String>> verifyCheckCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/token/verify")
    Observable<ApiResult<String>> verifyToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/third-bind")
    Observable<ApiResult<PlatformBindAccountResponse>> bindPlatformAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/phone/check")
    Observable<ApiResult<String>> checkPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/forget/check")
    Observable<ApiResult<String>> checkForgetUserInfo(@FieldMap Map<String, String> params);

    /**
     * Answers a ResetPwdCheckCodeResponse, while resetPwd answers only a String.
     */
    @FormUrlEncoded
    @POST("user/password/check-code")
    Observable<ApiResult<ResetPwdCheckCodeResponse>> checkResetCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<ApiResult<String>> resetPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/verify-code/send")
    Observable<ApiResult<String>> sendVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<ApiResult<String>> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/code/send")
    Observable<ApiResult<String>> sendCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/account/check")
    Observable<ApiResult<String>> checkAccount(@FieldMap Map<String, String> params);

    /**
     * With no parameters, Retrofit posts an empty body.
     */
    @POST("user/center")
    Observable<ApiResult<UserInfoBean>> getUserInfo();

    /**
     * Takes a multipart body like uploadImage, but answers a single SetAvatarResponse.
     */
    @POST("user/avatar")
    Observable<ApiResult<SetAvatarResponse>> uploadAvatar(@Body MultipartBody body);

    /**
     * Collections and history both answer JobListBean, like ApiClient.searchJobs.
     */
    @FormUrlEncoded
    @POST("user/collections")
    Observable<ApiResult<JobListBean>> getCollectionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/history")
    Observable<ApiResult<JobListBean>> getReadHistory(@FieldMap Map<String, String> params);

    /**
     * Takes a ready body, not a field map, and answers a FeedbackBean.
     */
    @POST("user/feedback")
    Observable<ApiResult<FeedbackBean>> postFeedback(@Body RequestBody body);

    // --- resume ---

    // --- common ---
}
