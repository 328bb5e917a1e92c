/*
 * Presents a PrimitiveIterator.OfLong as a j$.util.t.c: every method forwards to the delegate in
 * field a, converting consumers through p0.a or H.a first.
 */
package j$;

import j$.util.function.Consumer;

import java.util.PrimitiveIterator;

public final class LongIteratorWrapper implements j$.util.t.c {
    final PrimitiveIterator.OfLong a;

    /**
     * Private, so every instance comes from wrap.
     */
    private LongIteratorWrapper(PrimitiveIterator.OfLong delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. A q is unwrapped to its field a instead of being wrapped again.
     */
    public static j$.util.t.c wrap(PrimitiveIterator.OfLong delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof q) ? ((q) delegate).a : new LongIteratorWrapper(delegate);
    }

    /**
     * d and the Consumer overload end in the same delegate call; only the converter applied to the
     * consumer differs.
     */
    @Override
    public void d(j$.util.function.C consumer) {
        a.forEachRemaining(p0.a(consumer));
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        a.forEachRemaining(H.a(consumer));
    }

    /**
     * The raw PrimitiveIterator cast reaches the untyped overload. The action must be a
     * LongConsumer, or the delegate's bridge cast throws ClassCastException.
     */
    @Override
    public void forEachRemaining(Object action) {
        ((PrimitiveIterator) a).forEachRemaining(action);
    }

    /**
     * One answer serves both next and nextLong, which advance the same cursor.
     */
    @Override
    public boolean hasNext() {
        return a.hasNext();
    }

    /**
     * next boxes each value into a Long. nextLong avoids the boxing.
     */
    @Override // j$.util.t.c
    public Long next() {
        return a.next();
    }

    @Override // j$.util.t.c
    public long nextLong() {
        return a.nextLong();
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
