package j$;

import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.Comparator;

/** Exposes a java.util.Spliterator as a j$ Spliterator */
public final class r implements Spliterator {
    final java.util.Spliterator a;

    private r(java.util.Spliterator delegate) {
        this.a = delegate;
    }

    public static Spliterator a(java.util.Spliterator delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof s)
                        ? ((s) delegate).a
                        : new r(delegate);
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

    @Override
    public Spliterator trySplit() {
        return a(a.trySplit());
    }
}
