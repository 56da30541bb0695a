/*
 * Stand-in for libGDX 0.9.9's native library (gdx2d, Gdx2DPixmap's natives): a pure-Java Robolectric
 * shadow, written from the Java side's calls; not the real library. Images are decoded with
 * javax.imageio into RGBA8888. The pixels lie in a direct ByteBuffer, row after row from the top,
 * in the pixmap's format (16-bit formats as shorts in native order); colours in and out are RGBA8888
 * ints. nativeData is {handle, width, height, format}; the handle finds the pixmap again.
 * Blending is source-over; drawPixmap scales by nearest pixel, whatever setScale asked for.
 */
package gdxnatives;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {

    static final class Pix {
        final ByteBuffer pixels;
        final ByteBuffer nativeOrder;
        final int width, height, format, bpp;

        Pix(ByteBuffer pixels, int width, int height, int format, int bpp) {
            this.pixels = pixels;
            this.nativeOrder = pixels.duplicate().order(ByteOrder.nativeOrder());
            this.width = width;
            this.height = height;
            this.format = format;
            this.bpp = bpp;
        }
    }

    // asset loading decodes on another thread
    private static final Map<Long, Pix> pixmaps = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();
    private static volatile int blend = Gdx2DPixmap.GDX2D_BLEND_SRC_OVER;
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
        ByteBuffer pixels = newPixmap(nativeData, width, height, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
        Raster raster = image.getRaster();
        // getRGB would turn linear grey into sRGB; grey samples are taken as they are
        boolean grey = image.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY
                && !(image.getColorModel() instanceof IndexColorModel);
        int greyMax = grey ? (1 << raster.getSampleModel().getSampleSize(0)) - 1 : 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgba;
                if (grey) {
                    int l = raster.getSample(x, y, 0) * 255 / greyMax;
                    int a = raster.getNumBands() > 1 ? raster.getSample(x, y, 1) * 255 / greyMax : 255;
                    rgba = l << 24 | l << 16 | l << 8 | a;
                } else {
                    int argb = image.getRGB(x, y);
                    rgba = argb << 8 | argb >>> 24;
                }
                pixels.putInt((y * width + x) * 4, rgba);
            }
        }
        return pixels;
    }

    @Implementation
    protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
        int bpp;
        switch (format) {
            case Gdx2DPixmap.GDX2D_FORMAT_ALPHA: bpp = 1; break;
            case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
            case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
            case Gdx2DPixmap.GDX2D_FORMAT_RGBA4444: bpp = 2; break;
            case Gdx2DPixmap.GDX2D_FORMAT_RGB888: bpp = 3; break;
            case Gdx2DPixmap.GDX2D_FORMAT_RGBA8888: bpp = 4; break;
            default:
                failureReason = "unknown format " + format;
                return null;
        }
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * bpp);
        long handle = handles.incrementAndGet();
        pixmaps.put(handle, new Pix(pixels, width, height, format, bpp));
        nativeData[0] = handle;
        nativeData[1] = width;
        nativeData[2] = height;
        nativeData[3] = format;
        return pixels;
    }

    @Implementation
    protected static void free(long pixmap) {
        pixmaps.remove(pixmap);
    }

    @Implementation
    protected static void clear(long pixmap, int color) {
        Pix p = pixmaps.get(pixmap);
        for (int y = 0; y < p.height; y++) {
            for (int x = 0; x < p.width; x++) {
                set(p, x, y, color);
            }
        }
    }

    @Implementation
    protected static void setPixel(long pixmap, int x, int y, int color) {
        plot(pixmaps.get(pixmap), x, y, color);
    }

    @Implementation
    protected static int getPixel(long pixmap, int x, int y) {
        Pix p = pixmaps.get(pixmap);
        return inside(p, x, y) ? get(p, x, y) : 0;
    }

    @Implementation
    protected static void drawLine(long pixmap, int x, int y, int x2, int y2, int color) {
        Pix p = pixmaps.get(pixmap);
        int dx = Math.abs(x2 - x), dy = -Math.abs(y2 - y);
        int sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1;
        int err = dx + dy;
        while (true) {
            plot(p, x, y, color);
            if (x == x2 && y == y2) break;
            int e2 = 2 * err;
            if (e2 >= dy) {
                err += dy;
                x += sx;
            }
            if (e2 <= dx) {
                err += dx;
                y += sy;
            }
        }
    }

    @Implementation
    protected static void drawRect(long pixmap, int x, int y, int width, int height, int color) {
        Pix p = pixmaps.get(pixmap);
        for (int i = 0; i < width; i++) {
            plot(p, x + i, y, color);
            if (height > 1) plot(p, x + i, y + height - 1, color);
        }
        for (int j = 1; j < height - 1; j++) {
            plot(p, x, y + j, color);
            if (width > 1) plot(p, x + width - 1, y + j, color);
        }
    }

    @Implementation
    protected static void drawCircle(long pixmap, int x, int y, int radius, int color) {
        Pix p = pixmaps.get(pixmap);
        int px = radius, py = 0, err = 1 - radius;
        while (px >= py) {
            plot(p, x + px, y + py, color);
            plot(p, x + py, y + px, color);
            plot(p, x - py, y + px, color);
            plot(p, x - px, y + py, color);
            plot(p, x - px, y - py, color);
            plot(p, x - py, y - px, color);
            plot(p, x + py, y - px, color);
            plot(p, x + px, y - py, color);
            py++;
            if (err < 0) {
                err += 2 * py + 1;
            } else {
                px--;
                err += 2 * (py - px) + 1;
            }
        }
    }

    @Implementation
    protected static void fillRect(long pixmap, int x, int y, int width, int height, int color) {
        Pix p = pixmaps.get(pixmap);
        for (int j = Math.max(y, 0); j < Math.min(y + height, p.height); j++) {
            for (int i = Math.max(x, 0); i < Math.min(x + width, p.width); i++) {
                plot(p, i, j, color);
            }
        }
    }

    @Implementation
    protected static void fillCircle(long pixmap, int x, int y, int radius, int color) {
        Pix p = pixmaps.get(pixmap);
        for (int j = -radius; j <= radius; j++) {
            for (int i = -radius; i <= radius; i++) {
                if (i * i + j * j <= radius * radius) plot(p, x + i, y + j, color);
            }
        }
    }

    @Implementation
    protected static void fillTriangle(long pixmap, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
        Pix p = pixmaps.get(pixmap);
        int area = (x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1);
        for (int y = Math.max(Math.min(y1, Math.min(y2, y3)), 0); y <= Math.min(Math.max(y1, Math.max(y2, y3)), p.height - 1); y++) {
            for (int x = Math.max(Math.min(x1, Math.min(x2, x3)), 0); x <= Math.min(Math.max(x1, Math.max(x2, x3)), p.width - 1); x++) {
                int e1 = (x2 - x1) * (y - y1) - (y2 - y1) * (x - x1);
                int e2 = (x3 - x2) * (y - y2) - (y3 - y2) * (x - x2);
                int e3 = (x1 - x3) * (y - y3) - (y1 - y3) * (x - x3);
                if (area >= 0 ? e1 >= 0 && e2 >= 0 && e3 >= 0 : e1 <= 0 && e2 <= 0 && e3 <= 0) plot(p, x, y, color);
            }
        }
    }

    @Implementation
    protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight,
            int dstX, int dstY, int dstWidth, int dstHeight) {
        Pix s = pixmaps.get(src), d = pixmaps.get(dst);
        for (int j = 0; j < dstHeight; j++) {
            int sy = srcY + j * srcHeight / dstHeight;
            for (int i = 0; i < dstWidth; i++) {
                int sx = srcX + i * srcWidth / dstWidth;
                if (inside(s, sx, sy)) plot(d, dstX + i, dstY + j, get(s, sx, sy));
            }
        }
    }

    @Implementation
    protected static void setBlend(int blending) {
        blend = blending;
    }

    @Implementation
    protected static void setScale(int scale) {
    }

    @Implementation
    protected static String getFailureReason() {
        return failureReason;
    }

    private static boolean inside(Pix p, int x, int y) {
        return x >= 0 && y >= 0 && x < p.width && y < p.height;
    }

    private static void plot(Pix p, int x, int y, int color) {
        if (!inside(p, x, y)) return;
        set(p, x, y, blend == Gdx2DPixmap.GDX2D_BLEND_NONE ? color : blend(color, get(p, x, y)));
    }

    /** Source-over for unpremultiplied RGBA8888. */
    private static int blend(int src, int dst) {
        int sa = src & 0xff;
        if (sa == 0xff) return src;
        float a = sa / 255f, b = (dst & 0xff) / 255f * (1 - a), out = a + b;
        if (out == 0) return 0;
        int rgba = Math.round(out * 255);
        for (int shift = 8; shift < 32; shift += 8) {
            float c = (((src >>> shift) & 0xff) * a + ((dst >>> shift) & 0xff) * b) / out;
            rgba |= Math.round(c) << shift;
        }
        return rgba;
    }

    private static int get(Pix p, int x, int y) {
        int i = (y * p.width + x) * p.bpp;
        ByteBuffer b = p.pixels;
        switch (p.format) {
            case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
                return 0xffffff00 | (b.get(i) & 0xff);
            case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA: {
                int l = b.get(i) & 0xff;
                return l << 24 | l << 16 | l << 8 | (b.get(i + 1) & 0xff);
            }
            case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
                return (b.get(i) & 0xff) << 24 | (b.get(i + 1) & 0xff) << 16 | (b.get(i + 2) & 0xff) << 8 | 0xff;
            case Gdx2DPixmap.GDX2D_FORMAT_RGB565: {
                int v = p.nativeOrder.getShort(i) & 0xffff;
                int r = v >>> 11, g = (v >>> 5) & 0x3f, bl = v & 0x1f;
                return (r << 3 | r >>> 2) << 24 | (g << 2 | g >>> 4) << 16 | (bl << 3 | bl >>> 2) << 8 | 0xff;
            }
            case Gdx2DPixmap.GDX2D_FORMAT_RGBA4444: {
                int v = p.nativeOrder.getShort(i) & 0xffff;
                return ((v >>> 12) * 17) << 24 | (((v >>> 8) & 0xf) * 17) << 16 | (((v >>> 4) & 0xf) * 17) << 8 | (v & 0xf) * 17;
            }
            default:
                return b.getInt(i);
        }
    }

    private static void set(Pix p, int x, int y, int color) {
        int i = (y * p.width + x) * p.bpp;
        int r = color >>> 24, g = (color >>> 16) & 0xff, bl = (color >>> 8) & 0xff, a = color & 0xff;
        ByteBuffer b = p.pixels;
        switch (p.format) {
            case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
                b.put(i, (byte) a);
                break;
            case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
                b.put(i, (byte) Math.round(0.2126f * r + 0.7152f * g + 0.0722f * bl));
                b.put(i + 1, (byte) a);
                break;
            case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
                b.put(i, (byte) r);
                b.put(i + 1, (byte) g);
                b.put(i + 2, (byte) bl);
                break;
            case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
                p.nativeOrder.putShort(i, (short) ((r >>> 3) << 11 | (g >>> 2) << 5 | bl >>> 3));
                break;
            case Gdx2DPixmap.GDX2D_FORMAT_RGBA4444:
                p.nativeOrder.putShort(i, (short) ((r >>> 4) << 12 | (g >>> 4) << 8 | (bl >>> 4) << 4 | a >>> 4));
                break;
            default:
                b.putInt(i, color);
        }
    }
}
