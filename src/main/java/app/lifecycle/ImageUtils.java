/*
 * Provides bitmap sizing helpers plus a texture-size limit queried once from OpenGL ES when the
 * class loads.
 */
package app.lifecycle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES10;

public class ImageUtils {
    public static int maxTextureSize;
    public static int textureLimit;

    static {
        // The OpenGL query runs once, at class load; a reported size below 2048 is raised to 2048,
        // and textureLimit starts at the same value.
        int[] result = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, result, 0);
        maxTextureSize = Math.max(result[0], 2048);
        textureLimit = maxTextureSize;
    }

    /**
     * Scales src to fit inside dst while keeping its aspect ratio, rounding to the nearest pixel.
     * Example: 4000x3000 into 1000x1000 has a ratio of 1.33, which exceeds 1, so the result is
     * 1000 wide and 3000*1000/4000+0.5 = 750.5, giving 750 high.
     */
    public static int[] fitSize(int[] src, int[] dst) {
        float ratio = (float) src[0] / src[1];
        float dstRatio = (float) dst[0] / dst[1];
        int[] size = new int[2];
        if (ratio > dstRatio) {
            size[0] = dst[0];
            size[1] = (int) ((float) src[1] * dst[0] / src[0] + 0.5f);
        } else {
            size[1] = dst[1];
            size[0] = (int) ((float) src[0] * dst[1] / src[1] + 0.5f);
        }
        return size;
    }

    /**
     * Returns src itself when both crop pairs sum to zero. Otherwise it returns a new ARGB_8888
     * bitmap; 100x80 with crops 10,5,20,15 gives 70x60.
     */
    public static Bitmap cropBitmap(Bitmap src, int cropLeft, int cropTop, int cropRight, int cropBottom) {
        int width = (src.getWidth() - cropLeft) - cropRight;
        int height = (src.getHeight() - cropTop) - cropBottom;
        if (width == src.getWidth() && height == src.getHeight()) {
            return src;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The negative offset shifts the cropped left and top margins off the canvas, and the
        // smaller canvas clips the right and bottom margins.
        canvas.drawBitmap(src, -cropLeft, -cropTop, paint);
        return result;
    }
}
