/*
 * Stand-in: kotlin.jvm.internal.Intrinsics under its shrunk name c.c.b.h, handing on to the real
 * Kotlin runtime. Only the members that the project calls.
 */
package c.c.b;

import kotlin.jvm.internal.Intrinsics;

public class h {
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void b(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
