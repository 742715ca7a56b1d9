/*
 * A single shared no-op object that serves as both a no-argument and a one-argument action.
 */
package functional;

public final class Actions {

    private static final EmptyAction EMPTY = new EmptyAction<>();

    /**
     * One instance serves every type combination; the unchecked cast holds because neither call
     * uses its argument.
     */
    @SuppressWarnings("unchecked")
    public static <T0, T1, T2, T3, T4, T5, T6, T7, T8> EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8> getInstance() {
        return (EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8>) EMPTY;
    }

    public static final class EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8> implements NoArgAction, Action<T0> {

        EmptyAction() {
        }

        @Override
        public void call() {
        }

        @Override
        public void call(T0 t0) {
        }

    }
}
