/*
 * Lays out its children vertically and, as soon as it is constructed, requests an upload token
 * from FormApi. The request goes through IoScheduler.io() with a ResponseCallback; success stores
 * the token in QNtoken and failure does nothing. findCachedView memoizes child lookups until
 * clearViews is called.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.bean.QNTokenBean
import unnamed.FormApi
import unnamed.ResponseCallback
import unnamed.IoScheduler

class FormBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val viewCache = mutableMapOf<Int, View?>()
    var formId = 0
    /**
     * Stays empty until the asynchronous token request succeeds, so any code reading it right
     * after construction may still see an empty string.
     */
    var QNtoken = ""
    val filePath = "forform/file/"

    init {
        orientation = VERTICAL
        getToken()
    }

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun getToken() {
        val map = mutableMapOf<String, String>()
        map.put("policy", "1")

        FormApi.getInstance()
            .getQNToken(RequestFormatUtil.getFormRequestBody(map))
            .compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<QNTokenBean>(context){
                override fun onSuccess(data: QNTokenBean) {
                    QNtoken = data.token
                }

                override fun onError(errorMessage: String) {

                }
            })
    }
}
