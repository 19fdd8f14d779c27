/*
 * Declares the salary endpoints as Retrofit calls. Each returns an Observable of the ApiResult
 * envelope, which suits a ResponseCallback, since that observes ApiResult. Maps from
 * SalaryRequestBuilder.map() fill the @FieldMap methods.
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
 * The salary API: inquiry, scoops, reports. Made by RetrofitClient; each area adds its methods in its own section.
 */
@SuppressWarnings("unused")
public interface SalaryApiClient {

    /**
     * Each call asks RetrofitClient.create for an implementation, and nothing here keeps it.
     */
    static SalaryApiClient api() {
        return RetrofitClient.create(SalaryApiClient.class);
    }

    // --- position ---

    // --- activity ---

    // --- salary ---
    @POST("salary/resources")
    Observable<ApiResult<com.quasaro.jwjob.bean.RemunerationResourcesBean>> remunerationResources();

    @FormUrlEncoded
    @POST("salary/scoops")
    Observable<ApiResult<com.quasaro.jwjob.bean.SalaryListBean>> salaryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("salary/scoop")
    Observable<ApiResult<com.quasaro.jwjob.bean.SalaryBean>> salary(@FieldMap Map<String, String> params);

    /**
     * Sends the scoop form. Its answer is a GotoScoop, the same type the delete call returns.
     */
    @FormUrlEncoded
    @POST("salary/scoop/submit")
    Observable<ApiResult<com.quasaro.jwjob.bean.GotoScoop>> submitSalary(@FieldMap Map<String, String> params);

    /**
     * Posts to the scoop delete path.
     */
    @FormUrlEncoded
    @POST("salary/scoop/delete")
    Observable<ApiResult<com.quasaro.jwjob.bean.GotoScoop>> gotoScoop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("salary/suggestions")
    Observable<ApiResult<com.quasaro.jwjob.bean.MyResources>> resources(@FieldMap Map<String, String> params);

    /**
     * The list comes wrapped in JwCommonListBean of SalaryReportInfoBean. That is the same type
     * reportInfo, reportToken and reportUrl return for a single report.
     */
    @FormUrlEncoded
    @POST("salary/reports")
    Observable<ApiResult<com.ellavik.jwcommon.bean.JwCommonListBean<com.quasaro.jwjob.bean.SalaryReportInfoBean>>> reportList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("salary/report")
    Observable<ApiResult<com.quasaro.jwjob.bean.SalaryReportInfoBean>> reportInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("salary/report/token")
    Observable<ApiResult<com.quasaro.jwjob.bean.SalaryReportInfoBean>> reportToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("salary/report/url")
    Observable<ApiResult<com.quasaro.jwjob.bean.SalaryReportInfoBean>> reportUrl(@FieldMap Map<String, String> params);

    @POST("salary/report/collect")
    Observable<ApiResult<com.quasaro.jwjob.bean.SalaryReportCollectBean>> collectReport(@Body RequestBody body);

    // --- form ---

    // --- user ---

    // --- resume ---

    // --- common ---
}
