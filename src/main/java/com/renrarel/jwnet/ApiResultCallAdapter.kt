/*
 * Wraps a call in ApiResultCall so its results become ApiResult values, reporting the stored
 * response type.
 */
package com.renrarel.jwnet

import java.lang.reflect.Type

import unnamed.qx
import unnamed.rx

class ApiResultCallAdapter<T>(private val type: Type): rx<T, qx<ApiResult<T>>> {
    override fun responseType() = type
    override fun adapt(call: qx<T>): qx<ApiResult<T>> {
        return ApiResultCall(call)
    }
}
