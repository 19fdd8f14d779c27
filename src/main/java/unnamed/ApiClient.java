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
    @POST("resume/my")
    Observable<ApiResult<com.quasaro.user.bean.MyResumeBean>> getMyResume(@Body RequestBody body);

    @POST("resume/my")
    Observable<ApiResult<com.quasaro.user.bean.MyResumeBean>> getResume(@Body RequestBody body);

    @POST("resume/send")
    Observable<ApiResult<String>> sendResume(@Body RequestBody body);

    @POST("resume/save")
    Observable<ApiResult<String>> saveFormField(@Body RequestBody body);

    @POST("resume/save")
    Observable<ApiResult<String>> saveProjectExperience(@Body RequestBody body);

    @POST("resume/save")
    Observable<ApiResult<String>> saveSkill(@Body RequestBody body);

    @POST("resume/save")
    Observable<ApiResult<String>> saveWorks(@Body RequestBody body);

    @POST("resume/save")
    Observable<ApiResult<String>> saveCertificateRequest(@Body RequestBody body);

    @POST("resume/delete")
    Observable<ApiResult<String>> deleteResource(@Body RequestBody body);

    @POST("resume/delete")
    Observable<ApiResult<String>> deleteResumeItem(@Body RequestBody body);

    @POST("resume/delete")
    Observable<ApiResult<String>> deleteCertificateRequest(@Body RequestBody body);

    @POST("resume/cv-status")
    Observable<ApiResult<String>> updateCvStatus(@Body RequestBody body);

    @POST("resume/shields")
    Observable<ApiResult<com.quasaro.user.bean.ShieldCompanyBean>> getShieldCompanies(@Body RequestBody body);

    @POST("resume/shields")
    Observable<ApiResult<com.quasaro.user.bean.ShieldCompanyBean>> getShieldCompanyList(@Body RequestBody body);

    @POST("resume/shield")
    Observable<ApiResult<String>> shieldCompany(@Body RequestBody body);

    @POST("resume/unshield")
    Observable<ApiResult<String>> unshieldCompany(@Body RequestBody body);

    @POST("resume/company-search")
    Observable<ApiResult<com.quasaro.user.bean.CompanyBean>> searchCompanies(@Body RequestBody body);

    @POST("resume/attachments")
    Observable<ApiResult<com.quasaro.user.bean.ResumeAnnexBean>> fetchResume(@Body RequestBody body);

    @POST("resume/attachment/default")
    Observable<ApiResult<com.quasaro.user.bean.ResumeAnnexDeleteBean>> setDefaultAttachment(@Body RequestBody body);

    @POST("resume/attachment/delete")
    Observable<ApiResult<com.quasaro.user.bean.ResumeAnnexDeleteBean>> deleteAttachment(@Body RequestBody body);

    @POST("resume/form-resource")
    Observable<ApiResult<com.quasaro.user.bean.JobFormResourceBean>> getJobFormResource(@Body RequestBody body);

    @FormUrlEncoded
    @POST("resume/school-names")
    Observable<ApiResult<java.util.List<String>>> searchMajorNames(@FieldMap Map<String, String> params);

    @POST("resume/major-names")
    Observable<ApiResult<java.util.List<String>>> getMajorNames(@Body RequestBody body);


    // --- common ---
}
