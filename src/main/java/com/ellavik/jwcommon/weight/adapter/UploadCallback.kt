package com.ellavik.jwcommon.weight.adapter

import android.content.Context
import unnamed.ResponseCallback

// The outcome of the delete request is not used
class UploadCallback(context: Context) : ResponseCallback<String>(context) {
    /**
     * Failures are dropped, so a removed tile is never put back.
     */
    override fun onFailure(errorMessage: String) {

    }

    override fun onSuccess(data: String) {

    }
}
