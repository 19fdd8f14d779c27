package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks a picture file for upload: decode it at about a given size, then write it as JPEG. */
public final class ImageCompressor {

    /** The picture at path, sampled down by powers of two while it stays above maxWidth × maxHeight. */
    public static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes bitmap to outPath as JPEG of the given quality (0-100); false when it cannot be written. */
    public static boolean compress(Bitmap bitmap, int quality, String outPath) {
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
