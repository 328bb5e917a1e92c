/*
 * Implements LongToIntFunction by forwarding to a.delegate; a must be assigned before calls.
 */
package j$;

import java.util.function.LongToIntFunction;

public final class x0_2 implements LongToIntFunction {
    LongToIntFunctionWrapper a;

    @Override
    public int applyAsInt(long value) {
        return a.delegate.applyAsInt(value);
    }
}
