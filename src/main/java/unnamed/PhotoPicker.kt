package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType

/** Opens the picture gallery for up to maxCount images; the picks come back on PictureConfig.CHOOSE_REQUEST. */
object PhotoPicker {
    @JvmStatic
    fun openPicker(activity: AppCompatActivity, maxCount: Int) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setMaxSelectNum(maxCount)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
