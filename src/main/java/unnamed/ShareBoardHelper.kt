package unnamed

import android.app.Activity
import com.umeng.socialize.shareboard.ShareBoardConfig

/** The look of the share board that SocialShare opens. */
class ShareBoardHelper private constructor() {

    fun createConfig(activity: Activity) = ShareBoardConfig()

    companion object {
        private val INSTANCE = ShareBoardHelper()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
