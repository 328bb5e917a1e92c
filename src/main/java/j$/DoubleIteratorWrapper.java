/*
 * Presents a PrimitiveIterator.OfDouble as a j$.util.t.a. Every method forwards to the delegate
 * held in field a; the consumer overloads convert their argument first, through L.a or H.a.
 */
package j$;

import j$.util.function.Consumer;

import java.util.PrimitiveIterator;

public final class DoubleIteratorWrapper implements j$.util.t.a {
    final PrimitiveIterator.OfDouble a;

    /**
     * Private, so every instance comes from wrap.
     */
    private DoubleIteratorWrapper(PrimitiveIterator.OfDouble delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. An m is unwrapped to its field a instead of being wrapped again.
     */
    public static j$.util.t.a wrap(PrimitiveIterator.OfDouble delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof m)
                        ? ((m) delegate).a
                        : new DoubleIteratorWrapper(delegate);
    }

    @Override
    public void e(j$.util.function.q consumer) {
        // e and the Consumer overload reach the same delegate call, differing only in which
        // converter adapts the consumer.
        a.forEachRemaining(L.a(consumer));
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        a.forEachRemaining(H.a(consumer));
    }

    /**
     * The raw PrimitiveIterator cast reaches the untyped overload. The action must be a
     * DoubleConsumer, or the delegate's bridge cast throws ClassCastException.
     */
    @Override
    public void forEachRemaining(Object action) {
        ((PrimitiveIterator) a).forEachRemaining(action);
    }

    @Override
    public boolean hasNext() {
        return a.hasNext();
    }

    /**
     * next boxes each value into a Double. nextDouble avoids the boxing.
     */
    @Override // j$.util.t.a
    public Double next() {
        return a.next();
    }

    @Override // j$.util.t.a
    public double nextDouble() {
        return a.nextDouble();
    }

    @Override
    public void remove() {
        // Forwards as is: a delegate without remove support throws UnsupportedOperationException,
        // as Iterator's default does.
        a.remove();
    }
}
