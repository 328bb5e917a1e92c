/*
 * Exposes a j$ Spliterator as a java.util.Spliterator by forwarding each call to field a.
 * Consumers pass through G.b, and trySplit rewraps its result with the static a. Because r.a
 * unwraps an s and s.a unwraps an r, converting x with r.a and then s.a returns x itself.
 */
package j$;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class s implements Spliterator {
    final j$.util.Spliterator a;

    private s(j$.util.Spliterator delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null, which also covers a trySplit that cannot split. An r yields its java
     * spliterator; anything else gets a new s.
     */
    public static Spliterator a(j$.util.Spliterator delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof r)
                        ? ((r) delegate).a
                        : new s(delegate);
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
        a.forEachRemaining(G.b(consumer));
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
    public boolean tryAdvance(Consumer consumer) {
        // The java tryAdvance maps onto the delegate's b method.
        return a.b(G.b(consumer));
    }

    @Override
    public Spliterator trySplit() {
        return a(a.trySplit());
    }
}
