/*
 * Stand-in for libGDX 0.9.9's native library (BufferUtils' natives): a pure-Java Robolectric shadow,
 * written from the Java side's calls; not the real library. As the Java side expects, copyJni copies
 * numFloats floats of src from index offset to the start of dst (not its position), in native order,
 * as the native copies memory; dst is a mesh's direct ByteBuffer of vertices, the only target on the
 * program's paths. Position and limit of the target are left to the Java side.
 */
package gdxnatives;

import com.badlogic.gdx.utils.BufferUtils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {

    @Implementation
    protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
        // allocateDirect memory starts zeroed, while the native version hands back malloc'd memory
        // left uninitialised.
        return ByteBuffer.allocateDirect(numBytes);
    }

    /** The garbage collector frees direct buffers. */
    @Implementation
    protected static void freeMemory(ByteBuffer buffer) {
    }

    @Implementation
    protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
        ByteBuffer d = ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder());
        d.clear();
        d.asFloatBuffer().put(src, offset, numFloats);
    }
}
