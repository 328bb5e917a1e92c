package j$;

import java.util.function.LongToDoubleFunction;

public final class v0_2 implements LongToDoubleFunction {
    /**
     * Must be set before applyAsDouble runs. A null value throws NullPointerException.
     */
    u0_2 a;

    @Override
    public double applyAsDouble(long value) {
        return a.a.applyAsDouble(value);
    }
}
