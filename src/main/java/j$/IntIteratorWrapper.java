/*
 * Presents a PrimitiveIterator.OfInt as a j$.util.t.b: every method forwards to the delegate in
 * field a, converting consumers through b0.a or H.a first.
 */
package j$;

import j$.util.function.Consumer;

import java.util.PrimitiveIterator;

public final class IntIteratorWrapper implements j$.util.t.b {
    final PrimitiveIterator.OfInt a;

    /**
     * Private, so every instance comes from wrap.
     */
    private IntIteratorWrapper(PrimitiveIterator.OfInt delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. An o is unwrapped to its field a instead of being wrapped again.
     */
    public static j$.util.t.b wrap(PrimitiveIterator.OfInt delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof o) ? ((o) delegate).a : new IntIteratorWrapper(delegate);
    }

    /**
     * c and the Consumer overload end in the same delegate call; only the converter applied to the
     * consumer differs.
     */
    @Override
    public void c(j$.util.function.w consumer) {
        a.forEachRemaining(b0.a(consumer));
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        a.forEachRemaining(H.a(consumer));
    }

    /**
     * The raw PrimitiveIterator cast reaches the untyped overload. The action must be an
     * IntConsumer, or the delegate's bridge cast throws ClassCastException.
     */
    @Override
    public void forEachRemaining(Object action) {
        ((PrimitiveIterator) a).forEachRemaining(action);
    }

    /**
     * One answer serves both next and nextInt, which advance the same cursor.
     */
    @Override
    public boolean hasNext() {
        return a.hasNext();
    }

    /**
     * next boxes each value into an Integer. nextInt avoids the boxing.
     */
    @Override // j$.util.t.b
    public Integer next() {
        return a.next();
    }

    @Override // j$.util.t.b
    public int nextInt() {
        return a.nextInt();
    }

    /**
     * Forwards as is, so a delegate without remove support throws UnsupportedOperationException,
     * Iterator's default.
     */
    @Override
    public void remove() {
        a.remove();
    }
}
