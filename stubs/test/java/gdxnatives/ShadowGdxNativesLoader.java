/*
 * Stand-in for libGDX 0.9.9's native library: a pure-Java Robolectric shadow, written from the
 * Java side's calls; not the real library. The natives are replaced by the shadows in this package,
 * so loading the shared library "gdx" (AndroidApplication's static initializer) does nothing.
 */
package gdxnatives;

import com.badlogic.gdx.utils.GdxNativesLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Empty load(), unlike libGDX's, which loads native libraries.
 */
@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
public class ShadowGdxNativesLoader {

    @Implementation
    protected static void load() {
    }
}
