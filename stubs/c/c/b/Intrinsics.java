/*
 * Stand-in: kotlin.jvm.internal.Intrinsics under its shrunk name c.c.b.Intrinsics (a and b as in
 * c.c.b.h), handing on to the real Kotlin runtime.
 */
package c.c.b;

public final class Intrinsics extends h {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
