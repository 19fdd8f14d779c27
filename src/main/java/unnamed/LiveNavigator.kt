package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a career talk (or its live room) on its notice page in the common web screen, with the
 * talk id and its apply flag. start, startDetail and openCareerTalk are the same call.
 */
class LiveNavigator {
    companion object {
        @JvmStatic
        fun openCareerTalk(context: Context?, id: Int, flag: Int) {
            ARouter.getInstance().build("/common/commonweb")
                .withInt("talk_id", id)
                .withInt("is_apply", flag)
                .withString("data_url", "https://news.example/workwebviewnotice/$id?source=app_android_job_v&flag=$flag")
                .navigation(context)
        }

        @JvmStatic
        fun startDetail(context: Context?, id: Int, flag: Int) = openCareerTalk(context, id, flag)

        @JvmStatic
        fun start(context: Context?, id: Int, flag: Int) = openCareerTalk(context, id, flag)
    }
}
