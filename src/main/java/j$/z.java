/*
 * Exposes a java Spliterator.OfPrimitive as a j$ Spliterator.d. Methods taking a j$ Consumer
 * convert it with H.a first, while the Object-typed tryAdvance and forEachRemaining forward the
 * action unchanged. trySplit passes the delegate's result to the static a, so a null split stays
 * null and an A is unwrapped rather than layered.
 */
package j$;

import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.Comparator;

public final class z implements Spliterator.d {
    final java.util.Spliterator.OfPrimitive a;

    private z(java.util.Spliterator.OfPrimitive ofPrimitive) {
        this.a = ofPrimitive;
    }

    @Override
    public boolean b(Consumer consumer) {
        return a.tryAdvance(H.a(consumer));
    }

    @Override
    public int characteristics() {
        return a.characteristics();
    }

    @Override
    public long estimateSize() {
        return a.estimateSize();
    }

    @Override
    public void forEachRemaining(Consumer consumer) {
        a.forEachRemaining(H.a(consumer));
    }

    /**
     * The action is passed untyped, so a mismatch with the primitive consumer type the delegate
     * expects surfaces only inside the delegate.
     */
    @Override
    public void forEachRemaining(Object action) {
        a.forEachRemaining(action);
    }

    @Override
    public Comparator getComparator() {
        return a.getComparator();
    }

    @Override
    public long getExactSizeIfKnown() {
        return a.getExactSizeIfKnown();
    }

    @Override
    public boolean hasCharacteristics(int characteristics) {
        return a.hasCharacteristics(characteristics);
    }

    @Override // j$.util.Spliterator.d
    public boolean tryAdvance(Object action) {
        return a.tryAdvance(action);
    }

    @Override // j$.util.Spliterator.d
    public Spliterator.d trySplit() {
        return a(a.trySplit());
    }

    /**
     * Returns null for null; an A yields its field a, and any other delegate gets a new z.
     */
    public static Spliterator.d a(java.util.Spliterator.OfPrimitive delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof A)
                        ? ((A) delegate).a
                        : new z(delegate);
    }
}
