/*
 * Sends a response to handlers that ignore both success and failure.
 */
package com.ellavik.jwcommon.adapter

import android.content.Context

import unnamed.ResponseCallback

class BannerCallback(context: Context) : ResponseCallback<String>(
    context
) {
    override fun onSuccess(result: String?) {}
    override fun onFailure(message: String?) {}
}
