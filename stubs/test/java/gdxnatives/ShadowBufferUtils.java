/*
 * Stand-in for libGDX 0.9.9's native library (BufferUtils' natives): a pure-Java Robolectric shadow,
 * written from the Java side's calls; not the real library. As the Java side expects, offsets and
 * counts are in bytes, counted from the start of the buffer (not its position), and copyJni copies
 * memory as it is: the bytes of a typed array are in native order, those of a typed buffer in its order.
 * Position and limit of the target are left to the Java side.
 */
package gdxnatives;

import com.badlogic.gdx.utils.BufferUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {

    @Implementation
    protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
        return ByteBuffer.allocateDirect(numBytes);
    }

    /** The garbage collector frees direct buffers. */
    @Implementation
    protected static void freeMemory(ByteBuffer buffer) {
    }

    /** No address exists here; gives a number of the buffer's identity instead. */
    @Implementation
    protected static long getBufferAddress(Buffer buffer) {
        return System.identityHashCode(buffer);
    }

    @Implementation
    protected static void clear(ByteBuffer buffer, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            buffer.put(i, (byte) 0);
        }
    }

    @Implementation
    protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
        write(dst, 0, bytesOf(FloatBuffer.wrap(src), offset << 2, numFloats << 2));
    }

    @Implementation
    protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(ByteBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(CharBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(ShortBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(IntBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(LongBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(FloatBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(DoubleBuffer.wrap(src), srcOffset, numBytes));
    }

    @Implementation
    protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
        write(dst, dstOffset, bytesOf(src, srcOffset, numBytes));
    }

    /** numBytes bytes of src from byte offset, as they lie in memory (wrapped arrays: native order). */
    private static ByteBuffer bytesOf(Buffer src, int offset, int numBytes) {
        ByteBuffer out = ByteBuffer.allocate(numBytes);
        if (src instanceof ByteBuffer) {
            ByteBuffer s = ((ByteBuffer) src).duplicate();
            s.clear().position(offset).limit(offset + numBytes);
            out.put(s);
        } else if (src instanceof ShortBuffer) {
            ShortBuffer s = ((ShortBuffer) src).duplicate();
            s.clear().position(offset >> 1).limit((offset + numBytes) >> 1);
            out.order(s.order()).asShortBuffer().put(s);
        } else if (src instanceof CharBuffer) {
            CharBuffer s = ((CharBuffer) src).duplicate();
            s.clear().position(offset >> 1).limit((offset + numBytes) >> 1);
            out.order(s.order()).asCharBuffer().put(s);
        } else if (src instanceof IntBuffer) {
            IntBuffer s = ((IntBuffer) src).duplicate();
            s.clear().position(offset >> 2).limit((offset + numBytes) >> 2);
            out.order(s.order()).asIntBuffer().put(s);
        } else if (src instanceof LongBuffer) {
            LongBuffer s = ((LongBuffer) src).duplicate();
            s.clear().position(offset >> 3).limit((offset + numBytes) >> 3);
            out.order(s.order()).asLongBuffer().put(s);
        } else if (src instanceof FloatBuffer) {
            FloatBuffer s = ((FloatBuffer) src).duplicate();
            s.clear().position(offset >> 2).limit((offset + numBytes) >> 2);
            out.order(s.order()).asFloatBuffer().put(s);
        } else if (src instanceof DoubleBuffer) {
            DoubleBuffer s = ((DoubleBuffer) src).duplicate();
            s.clear().position(offset >> 3).limit((offset + numBytes) >> 3);
            out.order(s.order()).asDoubleBuffer().put(s);
        }
        out.clear();
        return out;
    }

    /** Puts the bytes into dst from byte offset on, as they would lie in dst's memory. */
    private static void write(Buffer dst, int offset, ByteBuffer bytes) {
        if (dst instanceof ByteBuffer) {
            ByteBuffer d = ((ByteBuffer) dst).duplicate();
            d.clear().position(offset);
            d.put(bytes);
        } else if (dst instanceof ShortBuffer) {
            ShortBuffer d = ((ShortBuffer) dst).duplicate();
            d.clear().position(offset >> 1);
            d.put(bytes.order(d.order()).asShortBuffer());
        } else if (dst instanceof CharBuffer) {
            CharBuffer d = ((CharBuffer) dst).duplicate();
            d.clear().position(offset >> 1);
            d.put(bytes.order(d.order()).asCharBuffer());
        } else if (dst instanceof IntBuffer) {
            IntBuffer d = ((IntBuffer) dst).duplicate();
            d.clear().position(offset >> 2);
            d.put(bytes.order(d.order()).asIntBuffer());
        } else if (dst instanceof LongBuffer) {
            LongBuffer d = ((LongBuffer) dst).duplicate();
            d.clear().position(offset >> 3);
            d.put(bytes.order(d.order()).asLongBuffer());
        } else if (dst instanceof FloatBuffer) {
            FloatBuffer d = ((FloatBuffer) dst).duplicate();
            d.clear().position(offset >> 2);
            d.put(bytes.order(d.order()).asFloatBuffer());
        } else if (dst instanceof DoubleBuffer) {
            DoubleBuffer d = ((DoubleBuffer) dst).duplicate();
            d.clear().position(offset >> 3);
            d.put(bytes.order(d.order()).asDoubleBuffer());
        }
    }
}
