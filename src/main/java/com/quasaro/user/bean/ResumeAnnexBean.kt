package com.quasaro.user.bean

/** The attachment resumes (fetchResume): whether the online resume is complete, and the attachments. */
class ResumeAnnexBean {
    var cv: Cv = Cv()
    var attaches: List<ResumeAnnexList> = ArrayList()

    class Cv {
        var is_perfect: Boolean = false
    }
}

/** One attachment resume; `active` marks the default one. */
class ResumeAnnexList {
    var attachment_id: Int = 0
    var suffix: String? = null
    var file_name: String? = null
    var created_at: Long = 0
    var active: Boolean = false
    var download_url: String? = null
}

/** The answer to setting an attachment as default or deleting it (nothing is read). */
class ResumeAnnexDeleteBean
