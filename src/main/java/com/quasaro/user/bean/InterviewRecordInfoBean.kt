/*
 * Holds one interview invitation's details, with every text starting empty except intro, which
 * starts null; HrInfo below holds the recruiter's logo, nickname and position, and MessageListBean
 * reuses it.
 */
package com.quasaro.user.bean

import java.io.Serializable

/** One interview invitation; status 1 = waiting, 2 = accepted, 5 = refused. */
class InterviewRecordInfoBean : Serializable {
    var company_logo: String = ""
    var company_name: String = ""
    var status_info: String = ""
    var hr_info: HrInfo = HrInfo()
    var interview_time: String = ""
    var position_name: String = ""
    var position_income: String = ""
    var linkman: String = ""
    var company_address: String = ""
    var phone: String = ""
    var intro: String? = null
    var status: Int = 0
    var feed_info: String = ""
}

class HrInfo : Serializable {
    var logo: String = ""
    var nickname: String = ""
    var position: String = ""
}
