package com.quasaro.user.bean

import com.ellavik.jwcommon.bean.JobtMoreDelResponse
import java.io.Serializable

/** One page of a company's career talks. */
class PreachListBean : Serializable {
    var list: List<JobtMoreDelResponse.CareerTalksBean> = emptyList()
}
