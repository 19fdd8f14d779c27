package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.renrarel.jwform.bean.ApiSetting
import com.renrarel.jwform.bean.Event
import com.renrarel.jwform.bean.Option
import com.renrarel.jwnet.ApiResult
import com.renrarel.jwnet.RetrofitClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * Fetches a form field's options from the API its ApiSetting names (through the shared OkHttp
 * client) and turns the answer into Options by the setting's label and value keys.
 */
object FormApiHelper {

    /**
     * Sends [params] as the query of a GET or the form of any other method. The envelope's data
     * (as JSON text) goes to onSuccess; a failure code or a failed request to onFailure.
     */
    @JvmStatic
    @JvmOverloads
    fun request(method: String, url: String, params: Map<String, String>? = null, callback: ApiCallback): RequestCall {
        val httpUrl = HttpUrl.get("http://localhost/").resolve(url)!!.newBuilder()
        val builder = Request.Builder()
        if (method.equals("GET", true)) {
            params?.forEach { (key, value) -> httpUrl.addQueryParameter(key, value) }
        } else {
            val form = FormBody.Builder()
            params?.forEach { (key, value) -> form.add(key, value) }
            builder.method(method.uppercase(), form.build())
        }
        val call = RetrofitClient.client().newCall(builder.url(httpUrl.build()).build())
        val disposable = Observable.fromCallable {
            call.execute().use { if (it.isSuccessful) it.body()!!.string() else throw IOException("HTTP " + it.code()) }
        }
            .compose(IoScheduler.ioToMain())
            .subscribe({ body ->
                val result = JsonParser.parseString(body).asJsonObject
                if (result.get("code")?.asString == ApiResult.SUCCESS) {
                    callback.onSuccess(result.get("data")?.toString() ?: "")
                } else {
                    callback.onFailure(result.get("msg")?.asString ?: "")
                }
            }, { error -> callback.onFailure(error.message ?: error.toString()) })
        return RequestCall(disposable)
    }

    /** The Options of a JSON list: label and value under the setting's keys, children alike. */
    @JvmStatic
    fun parseOptions(data: String, apiSetting: ApiSetting): List<Option> =
        toOptions(JsonParser.parseString(data), apiSetting)

    private fun toOptions(list: JsonElement?, apiSetting: ApiSetting): List<Option> {
        if (list == null || !list.isJsonArray) return emptyList()
        return list.asJsonArray.map { element ->
            val item = element.asJsonObject
            val children = item.get("children")
            Option(
                item.get("event")?.takeIf { it.isJsonObject }?.let { Gson().fromJson(it, Event::class.java) },
                item.get(apiSetting.label_key)?.asString ?: "",
                item.get(apiSetting.value_key)?.asString ?: "",
                if (children != null && children.isJsonArray) toOptions(children, apiSetting) else null,
                false
            )
        }
    }
}

/** A request of FormApiHelper; cancel() drops its answer. */
class RequestCall(private val disposable: Disposable) {
    fun cancel() = disposable.dispose()
}

/** The answer of a FormApiHelper request: the data on success, the message on failure. */
interface ApiCallback {
    fun onSuccess(data: String)

    /** Every failure comes here; the default hands it to onError. */
    fun onFailure(msg: String) = onError(msg)

    fun onError(error: String) {}
}

typealias FormApiCallback = ApiCallback
typealias RequestCallback = ApiCallback
typealias ApiRequestHelper = FormApiHelper
typealias ApiRequestUtil = FormApiHelper
