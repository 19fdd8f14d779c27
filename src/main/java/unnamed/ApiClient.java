/*
 * Declares the jobs, company, form, resume and user-centre endpoints as Retrofit methods, each
 * returning an RxJava Observable of the ApiResult envelope. Fields go one of two ways:
 * FormUrlEncoded methods take a string map that Retrofit encodes, and the others take a ready
 * RequestBody, such as RequestFormatUtil.getFormRequestBody builds. Paths are relative, and
 * RetrofitClient's interceptor sends them to the configured server with the token. Several methods
 * share one path and differ only in name, so what the server does depends on the fields sent.
 */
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
import com.ellavik.jwcommon.bean.JobUserCommentResponse;
import com.ellavik.jwcommon.bean.MySignUpListBean;
import com.quasaro.user.bean.InterviewRecordInfoBean;
import com.quasaro.user.bean.JobsMessageTopBean;
import com.quasaro.user.bean.MessageListBean;
import com.quasaro.user.bean.PreachListBean;
import com.quasaro.user.bean.ReadNoticeBean;
import java.util.List;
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

    /**
     * Each factory here calls RetrofitClient.create with this interface, which caches by class, so
     * all of them return the same proxy.
     */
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

    /**
     * A nested class, so callers can write ApiClient.Companion.getInstance(); it also returns the
     * cached proxy.
     */
    final class Companion {

        public static ApiClient getInstance() {
            return RetrofitClient.create(ApiClient.class);
        }
    }

    // --- position ---
    @FormUrlEncoded
    @POST("position/slideshows")
    Observable<ApiResult<List<JobSlideShowBean>>> getJobSlideShows(@FieldMap Map<String, String> params);

    /**
     * No FormUrlEncoded here: the caller builds the whole body, and Retrofit sends it unchanged.
     */
    @POST("position/job-types")
    Observable<ApiResult<JobTypesBean>> getJobTypes(@Body RequestBody body);

    /**
     * Wrapped in JwCommonListBean, while getCompanyJobs gets the same JobItemBean as a bare List.
     */
    @POST("position/jobs")
    Observable<ApiResult<JwCommonListBean<JobListBean.JobItemBean>>> getJobList(@Body RequestBody body);

    /**
     * FieldMap needs FormUrlEncoded; Retrofit rejects a null key or value in the map with an
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("position/filter-options")
    Observable<ApiResult<JobtChoseResponse>> getChoseOptions(@FieldMap Map<String, String> params);

    /**
     * Answers a JobListBean, the same type that getCollectionList and getReadHistory in ApiClient2
     * return.
     */
    @FormUrlEncoded
    @POST("position/search")
    Observable<ApiResult<JobListBean>> searchJobs(@FieldMap Map<String, String> params);

    @POST("position/categories")
    Observable<ApiResult<List<JobCategoryBean>>> getJobCategories(@Body RequestBody body);

    /**
     * Categories and hot cities come back as bare lists inside the envelope, each from a
     * caller-built body.
     */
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

    /**
     * The data is a bare String; success is read from the envelope, where code "0" makes
     * ApiResult.isSuccess true.
     */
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

    /**
     * Catalog, products and positions all come wrapped in JwCommonListBean, while company info is
     * a single CompanyInfoBean.
     */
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
    @FormUrlEncoded
    @POST("slideshow/list")
    Observable<ApiResult<java.util.List<com.ellavik.jwcommon.bean.JobSlideShowBean>>> getActivitySlideShows(@FieldMap Map<String, String> params);

    // --- salary ---
    @POST("slideshow/list")
    Observable<ApiResult<java.util.List<com.ellavik.jwcommon.bean.JobSlideShowBean>>> getJobSlideShow(@Body RequestBody body);

    // --- form ---
    @POST("form/apply-info")
    Observable<ApiResult<com.quasaro.position.bean.JobApplyBean>> getApplyInfo(@Body RequestBody body);

    /**
     * Like getApplyInfo above, submitting and deleting a file take a caller-built body and answer
     * only a String in the envelope.
     */
    @POST("form/submit")
    Observable<ApiResult<String>> submitApplyForm(@Body RequestBody body);

    @POST("form/delete-file")
    Observable<ApiResult<String>> deleteFile(@Body RequestBody body);

    // --- user ---

    @FormUrlEncoded
    @POST("user/collection/cancel")
    Observable<ApiResult<String>> cancelCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/comments")
    Observable<ApiResult<JobUserCommentResponse>> getUserComments(@FieldMap Map<String, String> params);

    /**
     * Answers MySignUpListBean, whose items MySignUpAdapter shows row by row.
     */
    @POST("user/sign-ups")
    Observable<ApiResult<MySignUpListBean>> getMySignUpList(@Body RequestBody body);

    /**
     * Reading the interview record and changing its status share the answer type
     * InterviewRecordInfoBean.
     */
    @FormUrlEncoded
    @POST("user/interview")
    Observable<ApiResult<InterviewRecordInfoBean>> fetchInterviewRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/interview/status")
    Observable<ApiResult<InterviewRecordInfoBean>> updateInterviewStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/preach")
    Observable<ApiResult<PreachListBean>> fetchPreach(@FieldMap Map<String, String> params);

    /**
     * Answers a list of JobsMessageTopBean directly inside the envelope, from a caller-built body.
     */
    @POST("user/message/top")
    Observable<ApiResult<List<JobsMessageTopBean>>> fetchJobsTop(@Body RequestBody body);

    /**
     * fetchFeedbacks and fetchSeedMe both answer MessageListBean, the type MessageListFragment's
     * page model carries; only their paths differ.
     */
    @FormUrlEncoded
    @POST("user/message/list")
    Observable<ApiResult<MessageListBean>> fetchFeedbacks(@FieldMap Map<String, String> params);

    /**
     * Answers a ReadNoticeBean.
     */
    @FormUrlEncoded
    @POST("user/message/read")
    Observable<ApiResult<ReadNoticeBean>> readNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/message/seen")
    Observable<ApiResult<MessageListBean>> fetchSeedMe(@FieldMap Map<String, String> params);

    // --- resume ---
    @POST("resume/my")
    Observable<ApiResult<com.quasaro.user.bean.MyResumeBean>> getMyResume(@Body RequestBody body);

    /**
     * Same path, body style and answer as getMyResume; the two names reach one endpoint.
     */
    @POST("resume/my")
    Observable<ApiResult<com.quasaro.user.bean.MyResumeBean>> getResume(@Body RequestBody body);

    @POST("resume/send")
    Observable<ApiResult<String>> sendResume(@Body RequestBody body);

    /**
     * Five methods post to resume/save and three to resume/delete; since the path is shared, the
     * body alone tells the server what is saved or deleted.
     */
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

    /**
     * Same path and answer as getShieldCompanies.
     */
    @POST("resume/shields")
    Observable<ApiResult<com.quasaro.user.bean.ShieldCompanyBean>> getShieldCompanyList(@Body RequestBody body);

    /**
     * Shielding and unshielding take bodies and answer a bare String.
     */
    @POST("resume/shield")
    Observable<ApiResult<String>> shieldCompany(@Body RequestBody body);

    @POST("resume/unshield")
    Observable<ApiResult<String>> unshieldCompany(@Body RequestBody body);

    /**
     * Answers a single CompanyBean.
     */
    @POST("resume/company-search")
    Observable<ApiResult<com.quasaro.user.bean.CompanyBean>> searchCompanies(@Body RequestBody body);

    @POST("resume/attachments")
    Observable<ApiResult<com.quasaro.user.bean.ResumeAnnexBean>> fetchResume(@Body RequestBody body);

    /**
     * Setting the default attachment and deleting one share the answer type ResumeAnnexDeleteBean.
     */
    @POST("resume/attachment/default")
    Observable<ApiResult<com.quasaro.user.bean.ResumeAnnexDeleteBean>> setDefaultAttachment(@Body RequestBody body);

    @POST("resume/attachment/delete")
    Observable<ApiResult<com.quasaro.user.bean.ResumeAnnexDeleteBean>> deleteAttachment(@Body RequestBody body);

    /**
     * Named post, it asks resume/upload-token and answers a QNTokenBean.
     */
    @POST("resume/upload-token")
    Observable<ApiResult<com.ellavik.jwcommon.bean.QNTokenBean>> post(@Body RequestBody body);

    @POST("resume/form-resource")
    Observable<ApiResult<com.quasaro.user.bean.JobFormResourceBean>> getJobFormResource(@Body RequestBody body);

    /**
     * Form fields go to resume/school-names, and the answer is a plain list of strings;
     * getMajorNames below takes a body instead.
     */
    @FormUrlEncoded
    @POST("resume/school-names")
    Observable<ApiResult<java.util.List<String>>> searchMajorNames(@FieldMap Map<String, String> params);

    @POST("resume/major-names")
    Observable<ApiResult<java.util.List<String>>> getMajorNames(@Body RequestBody body);


    // --- common ---
}
