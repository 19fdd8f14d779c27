package unnamed

/**
 * Object keys of uploaded files: the file's unique key, which callers put under the form's file
 * path (FormFileView, FormImageView, UploadImageView).
 */
object KeyUtils {
    @JvmStatic
    fun toKey(key: String): String = key
}
