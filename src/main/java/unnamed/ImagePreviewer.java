package unnamed;

/** ImagePreview under the name its callers use. */
public final class ImagePreviewer extends ImagePreview {
}
