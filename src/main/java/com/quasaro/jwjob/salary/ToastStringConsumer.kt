/*
 * Passes each observed message string to LogUtils.d for logging.
 */
package com.quasaro.jwjob.salary

import unnamed.LogUtils

object ToastStringConsumer : (String) -> Unit {
    override fun invoke(message: String) {
        LogUtils.d(message)
    }
}
