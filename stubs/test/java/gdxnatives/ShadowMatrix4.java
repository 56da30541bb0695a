/*
 * Stand-in for libGDX 0.9.9's native library (Matrix4's natives): a pure-Java Robolectric shadow,
 * written from the Java side's calls; not the real library. Matrices are float[16] in column-major
 * order (M00 = 0, M10 = 1, M01 = 4, ...); vectors are x, y, z.
 */
package gdxnatives;

import com.badlogic.gdx.math.Matrix4;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Matrix4's natives in Java; unlike libGDX's float cofactor inverse, inv works in double with
 * pivoting, so low bits may differ.
 */
@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {

    /** mata = mata * matb */
    @Implementation
    protected static void mul(float[] mata, float[] matb) {
        float[] tmp = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += mata[k * 4 + row] * matb[col * 4 + k];
                }
                tmp[col * 4 + row] = sum;
            }
        }
        System.arraycopy(tmp, 0, mata, 0, 16);
    }

    @Implementation
    protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
        for (int i = 0, v = offset; i < numVecs; i++, v += stride) {
            float x = vecs[v], y = vecs[v + 1], z = vecs[v + 2];
            float w = 1 / (x * mat[3] + y * mat[7] + z * mat[11] + mat[15]);
            vecs[v] = (x * mat[0] + y * mat[4] + z * mat[8] + mat[12]) * w;
            vecs[v + 1] = (x * mat[1] + y * mat[5] + z * mat[9] + mat[13]) * w;
            vecs[v + 2] = (x * mat[2] + y * mat[6] + z * mat[10] + mat[14]) * w;
        }
    }

    /** Inverts values in place (Gauss-Jordan); a singular matrix is left as it is and gives false. */
    @Implementation
    protected static boolean inv(float[] values) {
        double[][] a = new double[4][8];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                a[row][col] = values[col * 4 + row];
            }
            a[row][4 + row] = 1;
        }
        for (int col = 0; col < 4; col++) {
            int pivot = col;
            for (int row = col + 1; row < 4; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) pivot = row;
            }
            // Fails only on an exact zero pivot, not on libGDX's zero float determinant, so
            // near-singular matrices can differ.
            if (a[pivot][col] == 0) return false;
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            double p = a[col][col];
            for (int k = 0; k < 8; k++) a[col][k] /= p;
            for (int row = 0; row < 4; row++) {
                double f = a[row][col];
                if (row == col || f == 0) continue;
                for (int k = 0; k < 8; k++) a[row][k] -= f * a[col][k];
            }
        }
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                values[col * 4 + row] = (float) a[row][4 + col];
            }
        }
        return true;
    }
}
