/*
 * Implements LongToDoubleFunction by forwarding to a.delegate; field a must be assigned before
 * use.
 */
package j$;

import java.util.function.LongToDoubleFunction;

public final class v0_2 implements LongToDoubleFunction {
    LongToDoubleFunctionWrapper a;

    @Override
    public double applyAsDouble(long value) {
        return a.delegate.applyAsDouble(value);
    }
}
