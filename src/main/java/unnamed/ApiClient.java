package unnamed;

import com.ellavik.jwcommon.bean.JobCommentListResponse;
import com.ellavik.jwcommon.bean.JobSlideShowBean;
import com.ellavik.jwcommon.bean.JobtChoseResponse;
import com.ellavik.jwcommon.bean.JobtCommentResponse;
import com.ellavik.jwcommon.bean.JobtDetillResponse;
import com.ellavik.jwcommon.bean.JobtMoreDelResponse;
import com.ellavik.jwcommon.bean.JwCommonListBean;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.quasaro.position.bean.CompanyCatalogBean;
import com.quasaro.position.bean.CompanyInfoBean;
import com.quasaro.position.bean.CompanyProductBean;
import com.quasaro.position.bean.HotCityBean;
import com.quasaro.position.bean.JobCategoryBean;
import com.quasaro.position.bean.JobTypesBean;
import java.util.List;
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
    @FormUrlEncoded
    @POST("position/slideshows")
    Observable<ApiResult<List<JobSlideShowBean>>> getJobSlideShows(@FieldMap Map<String, String> params);

    @POST("position/job-types")
    Observable<ApiResult<JobTypesBean>> getJobTypes(@Body RequestBody body);

    @POST("position/jobs")
    Observable<ApiResult<JwCommonListBean<JobListBean.JobItemBean>>> getJobList(@Body RequestBody body);

    @FormUrlEncoded
    @POST("position/filter-options")
    Observable<ApiResult<JobtChoseResponse>> getChoseOptions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/search")
    Observable<ApiResult<JobListBean>> searchJobs(@FieldMap Map<String, String> params);

    @POST("position/categories")
    Observable<ApiResult<List<JobCategoryBean>>> getJobCategories(@Body RequestBody body);

    @POST("position/hot-cities")
    Observable<ApiResult<List<HotCityBean>>> getHotCities(@Body RequestBody body);

    @FormUrlEncoded
    @POST("position/job/detail")
    Observable<ApiResult<JobtDetillResponse>> getJobDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/job/comments")
    Observable<ApiResult<JobCommentListResponse>> getJobComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/job/comment")
    Observable<ApiResult<JobtCommentResponse>> commentJob(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/job/collect")
    Observable<ApiResult<String>> toggleJobCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/job/apply")
    Observable<ApiResult<String>> applyJob(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/company/detail")
    Observable<ApiResult<JobtMoreDelResponse>> getCompanyDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/company/jobs")
    Observable<ApiResult<List<JobListBean.JobItemBean>>> getCompanyJobs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/company/catalog")
    Observable<ApiResult<JwCommonListBean<CompanyCatalogBean>>> getCompanyCatalog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/company/info")
    Observable<ApiResult<CompanyInfoBean>> getCompanyInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/company/products")
    Observable<ApiResult<JwCommonListBean<CompanyProductBean>>> getCompanyProducts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("position/company/positions")
    Observable<ApiResult<JwCommonListBean<JobListBean.JobItemBean>>> getPositionList(@FieldMap Map<String, String> params);


    // --- activity ---

    // --- salary ---

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
}
