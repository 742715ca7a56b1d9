/*
 * A function that maps one value of type T to a result of type R.
 */
package functional;

public interface Func<T, R> {
    R call(T t);
}
