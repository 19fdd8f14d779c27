/*
 * Singleton function object that passes each received string to ToastUtil.show.
 */
package com.quasaro.position.ui

import unnamed.ToastUtil

object StringConsumer : Function1<String, Unit> {
    override fun invoke(message: String) {
        ToastUtil.show(message)
    }

}
