/*
 * Adapts a java.util.stream.LongStream to the H1 interface, forwarding each call to one delegate.
 * Operations that produce a new JDK stream pass it to the matching static wrap, so chained calls
 * stay wrapped. Desugared function arguments go through a wrapper class before the JDK sees them;
 * for x that class is LongUnaryOperatorAdapter. OptionalLong results pass through
 * j$.time.chrono.b.t, and the OptionalDouble from average through j$.time.chrono.b.r.
 */
package j$;

import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.stream.C1;
import j$.util.stream.H1;
import j$.util.stream.Stream;
import j$.util.stream.l1;
import j$.util.stream.s1;

import java.util.Iterator;
import java.util.stream.BaseStream;
import java.util.stream.LongStream;

/**
 * Exposes a {@link java.util.stream.LongStream} through the desugared {@code H1} interface.
 */
public final class LongStreamWrapper implements H1 {
    /**
     * Set once by the constructor. After a call such as filter or count the JDK stream is spent,
     * so this wrapper must not be reused.
     */
    final LongStream delegate;

    /**
     * A null wrapper becomes a null function rather than being dereferenced here; otherwise its
     * inner delegate maps each long to a double.
     */
    @Override
    public s1 j(LongToDoubleFunctionWrapper longToDoubleFunctionWrapper) {
        LongStream longStream = this.delegate;
        return DoubleStreamWrapper.wrap(longStream.mapToDouble(longToDoubleFunctionWrapper == null ? null : longToDoubleFunctionWrapper.delegate));
    }

    /**
     * Consumes the delegate through summaryStatistics and then always throws an Error, so no
     * j$.util.n value is ever returned.
     */
    @Override
    public j$.util.n summaryStatistics() {
        LongStream longStream = this.delegate;
        longStream.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.LongSummaryStatistics");
    }

    /**
     * Uses the same null handling as j, and the resulting IntStream is wrapped as a C1.
     */
    @Override
    public C1 w(LongToIntFunctionWrapper longToIntFunctionWrapper) {
        LongStream longStream = this.delegate;
        return IntStreamWrapper.wrap(longStream.mapToInt(longToIntFunctionWrapper == null ? null : longToIntFunctionWrapper.delegate));
    }

    private LongStreamWrapper(LongStream longStream) {
        this.delegate = longStream;
    }

    /**
     * Null stays null. Unwrapping the adapter returns an H1 that was exposed as a JDK stream as
     * that same H1 object.
     */
    public static H1 wrap(LongStream longStream) {
        if (longStream == null) {
            return null;
        }
        // Unwrap instead of double-wrapping a stream that already adapts an H1.
        return longStream instanceof LongStreamAdapter ? ((LongStreamAdapter) longStream).delegate : new LongStreamWrapper(longStream);
    }

    /**
     * Reduce from identity: an empty stream returns identity, and with multiplication and identity
     * 1, [2, 3, 4] returns 24.
     */
    @Override
    public long A(long identity, j$.util.function.B op) {
        return this.delegate.reduce(identity, LongBinaryOperatorWrapper.wrap(op));
    }

    @Override
    public Stream N(j$.util.function.D mapper) {
        LongStream longStream = this.delegate;
        return ObjectStreamWrapper.wrap(longStream.mapToObj(LongFunctionWrapper.wrap(mapper)));
    }

    @Override
    public void Y(j$.util.function.C consumer) {
        LongStream longStream = this.delegate;
        longStream.forEachOrdered(LongConsumerWrapper.wrap(consumer));
    }

    /**
     * Longs beyond 2^53 in magnitude may round, so 9007199254740993 becomes 9007199254740992.0.
     */
    @Override
    public s1 asDoubleStream() {
        return DoubleStreamWrapper.wrap(this.delegate.asDoubleStream());
    }

    /**
     * The mean is a double: [1, 2] gives 1.5, and an empty stream gives an empty OptionalDouble.
     */
    @Override
    public j$.util.p average() {
        return j$.time.chrono.b.r(this.delegate.average());
    }

    /**
     * anyMatch is false for an empty stream, while c (noneMatch) and f0 (allMatch) are true there.
     */
    @Override
    public boolean b0(j$.util.function.E predicate) {
        return this.delegate.anyMatch(LongPredicateWrapper.wrap(predicate));
    }

    @Override
    public Stream boxed() {
        return ObjectStreamWrapper.wrap(this.delegate.boxed());
    }

    @Override
    public boolean c(j$.util.function.E predicate) {
        return this.delegate.noneMatch(LongPredicateWrapper.wrap(predicate));
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public long count() {
        return this.delegate.count();
    }

    /**
     * Mutable reduction: the supplier makes a container and the accumulator adds each long. The
     * combiner merges partial containers in parallel runs.
     */
    @Override
    public Object d0(j$.util.function.J supplier, j$.util.function.I accumulator, BiConsumer combiner) {
        return this.delegate.collect(SupplierWrapper.wrap(supplier), ObjLongConsumerWrapper.wrap(accumulator), BiConsumerWrapper.wrap(combiner));
    }

    @Override
    public H1 distinct() {
        return wrap(this.delegate.distinct());
    }

    /**
     * forEach gives no ordering guarantee on a parallel delegate; Y uses forEachOrdered when
     * encounter order matters.
     */
    @Override
    public void f(j$.util.function.C consumer) {
        LongStream longStream = this.delegate;
        longStream.forEach(LongConsumerWrapper.wrap(consumer));
    }

    @Override
    public boolean f0(j$.util.function.E predicate) {
        return this.delegate.allMatch(LongPredicateWrapper.wrap(predicate));
    }

    @Override
    public j$.util.r findAny() {
        return j$.time.chrono.b.t(this.delegate.findAny());
    }

    @Override
    public j$.util.r findFirst() {
        return j$.time.chrono.b.t(this.delegate.findFirst());
    }

    @Override
    public H1 g0(j$.util.function.E predicate) {
        LongStream longStream = this.delegate;
        return wrap(longStream.filter(LongPredicateWrapper.wrap(predicate)));
    }

    /**
     * Reduce without identity: with addition, [4, 5] gives OptionalLong 9 and an empty stream
     * gives an empty OptionalLong. Either is passed to j$.time.chrono.b.t.
     */
    @Override
    public j$.util.r i(j$.util.function.B op) {
        return j$.time.chrono.b.t(this.delegate.reduce(LongBinaryOperatorWrapper.wrap(op)));
    }

    @Override
    public boolean isParallel() {
        return this.delegate.isParallel();
    }

    @Override
    public j$.util.t.c iterator() {
        LongStream longStream = this.delegate;
        return LongIteratorWrapper.wrap(longStream.iterator());
    }

    @Override
    public Iterator iterator_2() {
        return ((BaseStream) this.delegate).iterator();
    }

    /**
     * limit(2) on [3, 1, 4] keeps [3, 1], and the JDK rejects a negative maxSize with
     * IllegalArgumentException.
     */
    @Override
    public H1 limit(long maxSize) {
        return wrap(this.delegate.limit(maxSize));
    }

    @Override
    public j$.util.r max() {
        return j$.time.chrono.b.t(this.delegate.max());
    }

    @Override
    public j$.util.r min() {
        return j$.time.chrono.b.t(this.delegate.min());
    }

    @Override
    public l1 onClose(Runnable closeHandler) {
        LongStream longStream = this.delegate;
        return BaseStreamWrapper.wrap(longStream.onClose(closeHandler));
    }

    @Override
    public H1 parallel() {
        LongStream longStream = this.delegate;
        return wrap(longStream.parallel());
    }

    /**
     * Makes the same delegate call as parallel, but the result is returned as an l1 through
     * BaseStreamWrapper instead of an H1.
     */
    @Override
    public l1 parallel_2() {
        return BaseStreamWrapper.wrap(((BaseStream) this.delegate).parallel());
    }

    @Override
    public H1 q(j$.util.function.C consumer) {
        LongStream longStream = this.delegate;
        return wrap(longStream.peek(LongConsumerWrapper.wrap(consumer)));
    }

    /**
     * Each long is replaced by the contents of the stream the mapper returns for it.
     */
    @Override
    public H1 r(j$.util.function.D mapper) {
        LongStream longStream = this.delegate;
        return wrap(longStream.flatMap(LongFunctionWrapper.wrap(mapper)));
    }

    @Override
    public H1 sequential() {
        LongStream longStream = this.delegate;
        return wrap(longStream.sequential());
    }

    @Override
    public l1 sequential_2() {
        return BaseStreamWrapper.wrap(((BaseStream) this.delegate).sequential());
    }

    @Override
    public H1 skip(long n) {
        return wrap(this.delegate.skip(n));
    }

    @Override
    public H1 sorted() {
        return wrap(this.delegate.sorted());
    }

    @Override
    public Spliterator.c spliterator_2() {
        LongStream longStream = this.delegate;
        return LongSpliteratorWrapper.wrap(longStream.spliterator());
    }

    @Override
    public Spliterator spliterator() {
        return SpliteratorAdapter.wrap(((BaseStream) this.delegate).spliterator());
    }

    /**
     * long arithmetic wraps on overflow, so Long.MAX_VALUE plus 1 sums to Long.MIN_VALUE.
     */
    @Override
    public long sum() {
        return this.delegate.sum();
    }

    @Override
    public long[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public l1 unordered() {
        LongStream longStream = this.delegate;
        return BaseStreamWrapper.wrap(longStream.unordered());
    }

    @Override
    public H1 x(j$.util.function.F mapper) {
        LongStream longStream = this.delegate;
        return wrap(longStream.map(LongUnaryOperatorAdapter.wrap(mapper)));
    }
}
