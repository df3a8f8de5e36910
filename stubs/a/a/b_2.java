/*
 * Stand-in: dagger.internal.Factory under its shrunk name a.a.b_2, a Provider whose b() the
 * generated factories write as a bridge returning Object.
 */
package a.a;

@SuppressWarnings("rawtypes")
public interface b_2<T> extends javax.a.a_2 {
}
