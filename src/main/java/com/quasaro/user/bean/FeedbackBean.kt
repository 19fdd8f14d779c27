package com.quasaro.user.bean

import java.io.Serializable

/** The feedback the server stored. */
class FeedbackBean : Serializable {
    var id: Int = 0
}
