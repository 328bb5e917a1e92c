/*
 * Adapts a desugared j$.util.function.Function to java.util.function.Function. apply forwards
 * directly. andThen and compose convert their java argument through JavaFunctionWrapper.convert,
 * call the delegate's a or b, and wrap the returned function again.
 */
package j$;

import java.util.function.Function;

/**
 * Exposes a desugared {@link j$.util.function.Function} as a {@link java.util.function.Function}.
 */
public final class FunctionAdapter implements Function {
    final j$.util.function.Function delegate;

    private FunctionAdapter(j$.util.function.Function function) {
        this.delegate = function;
    }

    /**
     * Null stays null, and a JavaFunctionWrapper yields its inner java Function, so a round trip
     * returns the original object.
     */
    public static Function wrap(j$.util.function.Function function) {
        if (function == null) {
            return null;
        }
        // Unwrap instead of double-wrapping a function that already adapts a java.util.function.Function.
        return function instanceof JavaFunctionWrapper ? ((JavaFunctionWrapper) function).delegate : new FunctionAdapter(function);
    }

    @Override
    public Function andThen(Function after) {
        return wrap(this.delegate.a(JavaFunctionWrapper.convert(after)));
    }

    @Override
    public Object apply(Object t) {
        return this.delegate.apply(t);
    }

    @Override
    public Function compose(Function before) {
        return wrap(this.delegate.b(JavaFunctionWrapper.convert(before)));
    }
}
