/*
 * Forwards each Luban compression result to PictureSelector's key-value callback, pairing the
 * source with the compressed file's absolute path, or with null on failure.
 */
package com.ellavik.jwcommon.weight.adapter

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.OnNewCompressListener

class CompressCallback(private val listener: OnKeyValueResultCallbackListener) :
    OnNewCompressListener {
    override fun onStart() {

    }

    /**
     * The source string is the key, so each result can be matched to its input.
     */
    override fun onSuccess(source: String, compressFile: File) {
        listener.onCallback(source, compressFile.absolutePath)
    }

    // A failed compression reports no output path
    override fun onError(source: String, e: Throwable?) {
        listener.onCallback(source, null)
    }
}
