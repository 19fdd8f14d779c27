package com.ellavik.jwcommon.bean

/**
 * A banner slide. type: 1 web page, 2 image preview, 3 html text, 4 job fair (share_site),
 * 5 career talk (career_talk), 6 apply form (unit_info).
 */
data class JobSlideShowBean(
    val id: Int = 0,
    val type: Int = 0,
    val name: String = "",
    val link: String = "",
    val cover: String = "",
    val intro: String = "",
    val share_site: ShareSite = ShareSite(),
    val career_talk: CareerTalk = CareerTalk(),
    val unit_info: UnitInfo? = null
) {
    data class ShareSite(val id: String = "", val is_apply: Boolean = false)

    data class CareerTalk(val id: Int = 0, val flag: Int = 0)

    data class UnitInfo(val id: Int = 0, val is_login: Boolean = false)
}
