/*
 * A callback that takes one value and returns nothing.
 */
package functional;

public interface Action<T> {
    void call(T t);
}
