/*
 * Stand-in for libGDX 0.9.9's native library (gdx2d, Gdx2DPixmap's natives): a pure-Java Robolectric
 * shadow, written from the Java side's calls; not the real library. Images (every shipped PNG is RGBA)
 * are decoded with javax.imageio into RGBA8888: the pixels lie in a direct ByteBuffer, row after row
 * from the top, as RGBA8888 ints. Only RGBA8888 pixmaps are made. nativeData is {0, width, height,
 * format}: nothing looks a pixmap up again, since nothing draws into one on the program's paths.
 * Blending and scale are set but change nothing.
 */
package gdxnatives;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {

    private static volatile String failureReason = "";

    @Implementation
    protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
        } catch (IOException e) {
            failureReason = String.valueOf(e.getMessage());
            return null;
        }
        if (image == null) {
            failureReason = "image format not supported";
            return null;
        }
        int width = image.getWidth(), height = image.getHeight();
        // requestedFormat is ignored and the image always comes back as RGBA8888, whereas the
        // native load converts to the requested format.
        ByteBuffer pixels = newPixmap(nativeData, width, height, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = image.getRGB(x, y);
                pixels.putInt((y * width + x) * 4, argb << 8 | argb >>> 24);
            }
        }
        return pixels;
    }

    @Implementation
    protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
        // The native library also makes alpha, luminance-alpha, RGB888, RGB565 and RGBA4444
        // pixmaps; here those formats give null.
        if (format != Gdx2DPixmap.GDX2D_FORMAT_RGBA8888) {
            failureReason = "the stand-in makes RGBA8888 pixmaps only, not format " + format;
            return null;
        }
        nativeData[1] = width;
        nativeData[2] = height;
        nativeData[3] = format;
        return ByteBuffer.allocateDirect(width * height * 4);
    }

    /** The garbage collector frees the pixels. */
    @Implementation
    protected static void free(long pixmap) {
    }

    @Implementation
    protected static void setBlend(int blending) {
    }

    @Implementation
    protected static void setScale(int scale) {
    }

    @Implementation
    protected static String getFailureReason() {
        return failureReason;
    }
}
