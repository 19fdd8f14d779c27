/*
 * Builds an AlertDialog list of four share platforms and, when one is tapped, shares the bean's
 * link card through SocialShare.shareWebLink. The callback hears onShow and onDismiss from the
 * dialog, onCancel when it is cancelled, and the start and end of the share from the share
 * listener. Null fields of the bean are sent as empty strings.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.ellavik.jwcommon.bean.JwCommonShareBean

/**
 * The share sheet: WeChat, Moments, Weibo and QQ; the chosen one shares the bean's link card
 * through SocialShare and reports its start and end (end also on error or cancel).
 */
object ShareDialog {

    /**
     * Row order in the dialog follows this array, and the tap's index picks the type from this
     * same array, so names and types stay in step.
     */
    private val TYPES = arrayOf(
        SocialShare.ShareType.WEIXIN, SocialShare.ShareType.WEIXIN_CIRCLE,
        SocialShare.ShareType.SINA, SocialShare.ShareType.QQ
    )

    @JvmStatic
    fun show(activity: Activity, bean: JwCommonShareBean, scene: ShareConstants.ShareScene, callback: ShareConstants.ShareCallback) {
        val names = TYPES.map { SocialShare.getPlatformName(it) }.toTypedArray()
        val dialog = AlertDialog.Builder(activity).setItems(names) { _, which ->
            SocialShare.shareWebLink(activity, TYPES[which], bean.shareUrl ?: "", bean.title ?: "",
                bean.descriptio ?: "", bean.imageUrl ?: "", object : SocialShare.ShareListener {
                    override fun onStart(shareType: SocialShare.ShareType) = callback.onShareStart(shareType)
                    override fun onResult(shareType: SocialShare.ShareType) = callback.onShareEnd(shareType)
                    // Error and cancel both end in onShareEnd, so the caller hears the same call
                    // as for a finished share.
                    override fun onError(shareType: SocialShare.ShareType) = callback.onShareEnd(shareType)
                    override fun onCancel(shareType: SocialShare.ShareType) = callback.onShareEnd(shareType)
                })
        }.setOnCancelListener { callback.onCancel() }.create()
        // The show and dismiss listeners go on the created dialog, not on the builder.
        dialog.setOnShowListener { callback.onShow() }
        dialog.setOnDismissListener { callback.onDismiss() }
        dialog.show()
    }
}
