package com.quasaro.user.login

import android.widget.Toast
import com.ellavik.common.base.BaseApplication

/** Short toasts of the login and password screens. */
object LoginToast {
    @JvmField
    val helper: LoginToast = this

    fun show(message: String?) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }
}
