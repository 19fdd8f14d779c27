/*
 * A page of application messages whose list starts empty; each Info holds nested objects (tags,
 * feedback, HR details, invitation) that start as non-null defaults, so display code can read
 * their fields without first checking the object.
 */
package com.quasaro.user.bean

import java.io.Serializable

/** One page of messages about the user's applications. */
class MessageListBean : Serializable {
    var list: List<Info> = emptyList()

    class Info : Serializable {
        var id: Int = 0
        var notice_id: Int = 0
        var notice_type: Int = 0
        var position_name: String = ""
        var income: String = ""
        var company_name: String = ""
        var company_logo: String = ""
        var types: List<Type> = emptyList()
        var is_view: Boolean = false
        var is_push: Boolean = false
        var city: String = ""
        var educ: String = ""
        var years: String = ""
        var feedback: Feedback = Feedback()
        var hr_info: HrInfo = HrInfo()
        var invited: Invited = Invited()
    }

    class Type : Serializable {
        var name: String = ""
        /**
         * A tag built without its own colors keeps this text color and the background below.
         */
        var color: String = "#0077FF"
        var background_color: String = "#E5F1FF"
    }

    class Feedback : Serializable {
        var info: String? = ""
    }

    class Invited : Serializable {
        var id: Int = 0
        var status: Int = 0
    }
}
