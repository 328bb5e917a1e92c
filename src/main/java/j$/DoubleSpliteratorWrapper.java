/*
 * Presents a java.util Spliterator.OfDouble as a j$ Spliterator.a: each method forwards to the
 * delegate in field a, with consumers converted through H.a or L.a first and the untyped overloads
 * cast to the raw OfPrimitive. trySplit rewraps each split-off part through wrap, so every level
 * of a split stays wrapped.
 */
package j$;

import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.Comparator;

public final class DoubleSpliteratorWrapper implements Spliterator.a {
    final java.util.Spliterator.OfDouble a;

    /**
     * Private, so instances come only from wrap.
     */
    private DoubleSpliteratorWrapper(java.util.Spliterator.OfDouble delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. A u is unwrapped to its field a instead of being wrapped again.
     */
    public static Spliterator.a wrap(java.util.Spliterator.OfDouble delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof u)
                        ? ((u) delegate).a
                        : new DoubleSpliteratorWrapper(delegate);
    }

    /**
     * b is the Consumer form of tryAdvance: true when an element was handed over, false once none
     * remain.
     */
    @Override
    public boolean b(Consumer consumer) {
        return a.tryAdvance(H.a(consumer));
    }

    @Override
    public int characteristics() {
        return a.characteristics();
    }

    @Override
    public void forEachRemaining(j$.util.function.q consumer) {
        a.forEachRemaining(L.a(consumer));
    }

    /**
     * By the Spliterator contract this is Long.MAX_VALUE when the size is unknown.
     */
    @Override // j$.util.Spliterator
    public long estimateSize() {
        return a.estimateSize();
    }

    @Override // j$.util.Spliterator
    public void forEachRemaining(Consumer consumer) {
        a.forEachRemaining(H.a(consumer));
    }

    /**
     * Through the raw OfPrimitive type this reaches the untyped overload. The action must be a
     * DoubleConsumer, or the delegate's bridge cast throws ClassCastException.
     */
    @Override
    public void forEachRemaining(Object action) {
        ((java.util.Spliterator.OfPrimitive) a).forEachRemaining(action);
    }

    /**
     * Passes the delegate's answer through: null for natural order, and under the default
     * implementation IllegalStateException when the delegate is not SORTED.
     */
    @Override // j$.util.Spliterator
    public Comparator getComparator() {
        return a.getComparator();
    }

    /**
     * -1 when the delegate is not SIZED, per the contract's default.
     */
    @Override // j$.util.Spliterator
    public long getExactSizeIfKnown() {
        return a.getExactSizeIfKnown();
    }

    @Override // j$.util.Spliterator
    public boolean hasCharacteristics(int characteristics) {
        return a.hasCharacteristics(characteristics);
    }

    @Override
    public boolean tryAdvance(j$.util.function.q consumer) {
        return a.tryAdvance(L.a(consumer));
    }

    /**
     * Same rule as the untyped forEachRemaining: a non-DoubleConsumer action fails in the
     * delegate's cast.
     */
    @Override
    public boolean tryAdvance(Object action) {
        return ((java.util.Spliterator.OfPrimitive) a).tryAdvance(action);
    }

    /**
     * The split result is rewrapped through wrap. A null result, meaning the delegate cannot split,
     * stays null.
     */
    @Override
    public Spliterator.a trySplit() {
        return wrap(a.trySplit());
    }
}
