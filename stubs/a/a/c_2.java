/* Stand-in: dagger.internal.Preconditions under its shrunk name a.a.c_2, handing on to Dagger's. */
package a.a;

import dagger.internal.Preconditions;

public final class c_2 {
    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
