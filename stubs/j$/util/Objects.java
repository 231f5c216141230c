// Stand-in for j$.util.Objects (Android desugar runtime library).
package j$.util;

/**
 * Object helpers the desugared code calls.
 */
public final class Objects {
    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
