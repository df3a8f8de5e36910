/* Stand-in: dagger.internal.DoubleCheck under its shrunk name a.a.a_2, handing on to Dagger's. */
package a.a;

import dagger.internal.DoubleCheck;

public final class a_2 {
    public static <T> javax.a.a_2<T> a(javax.a.a_2<T> provider) {
        javax.inject.Provider<T> cached = DoubleCheck.provider(provider::b);
        return cached::get;
    }
}
