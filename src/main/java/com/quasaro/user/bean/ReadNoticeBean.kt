package com.quasaro.user.bean

import java.io.Serializable

/** Answer to marking a notice read; id is the list item it belongs to (set by the caller). */
class ReadNoticeBean : Serializable {
    var id: Int = 0
    var unread: Int = 0
}
