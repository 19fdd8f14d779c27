package unnamed

/** What a share is of (ShareScene), and what ShareDialog tells its caller (ShareCallback). */
class ShareConstants {

    enum class ShareScene {
        JOB_DETILLE
    }

    interface ShareCallback {
        fun onShareState(state: Int)
        fun onShareStart(shareType: SocialShare.ShareType)
        fun onShareEnd(shareType: SocialShare.ShareType)
        fun onCancel()
        fun onShow()
        fun onDismiss()
        fun onCollect(share: Boolean)
        fun onReport()
        fun onRefresh()
    }
}
