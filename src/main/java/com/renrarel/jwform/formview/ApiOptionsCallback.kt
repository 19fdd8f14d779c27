/*
 * Connects an asynchronous options request to a check-box view. On success, the response is parsed
 * with the API settings and the options are added as boxes. Failures are ignored.
 */
package com.renrarel.jwform.formview

import com.renrarel.jwform.bean.ApiSetting
import com.renrarel.jwform.bean.Module
import unnamed.ApiCallback
import unnamed.FormApiHelper

class ApiOptionsCallback(private val apiSetting: ApiSetting, private val view: FormCheckBoxView, private val module: Module) : ApiCallback {

    override fun onFailure(msg: String) {
        // 请求失败时不做处理
    }

    override fun onSuccess(response: String) {
        val options = FormApiHelper.parseOptions(response, apiSetting)
        FormCheckBoxView.applyOptions(view, module, options)
    }
}
