package com.quasaro.user.bean

import java.io.Serializable

/** A message category at the top of the messages screen, with its unread count. */
class JobsMessageTopBean : Serializable {
    var type: Int = 0
    var name: String = ""
    var unread: Int = 0
}
