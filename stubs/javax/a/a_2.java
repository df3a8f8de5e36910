/* Stand-in: javax.inject.Provider under its shrunk name javax.a.a_2; b() is get(). */
package javax.a;

public interface a_2<T> {
    T b();
}
