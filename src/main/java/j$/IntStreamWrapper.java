/*
 * Adapts a java.util.stream.IntStream to the C1 interface, forwarding each call to one delegate.
 * Operations that yield a new JDK stream hand it to the static wrap of the matching wrapper class,
 * so a chain of calls stays in wrapped form. Desugared function arguments are converted by wrapper
 * classes first. OptionalInt results pass through j$.time.chrono.b.s, while the OptionalDouble
 * from average uses j$.time.chrono.b.r.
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
import java.util.stream.IntStream;

/**
 * Exposes a {@link java.util.stream.IntStream} through the desugared {@code C1} interface.
 */
public final class IntStreamWrapper implements C1 {
    /**
     * Set once by the constructor. After a call such as map or sum the JDK stream is spent, so
     * this wrapper must not be reused.
     */
    final IntStream delegate;

    /**
     * A null wrapper becomes a null function rather than being dereferenced here; otherwise its
     * inner delegate maps each int to a double.
     */
    @Override
    public s1 i0(IntToDoubleFunctionWrapper intToDoubleFunctionWrapper) {
        IntStream intStream = this.delegate;
        return DoubleStreamWrapper.wrap(intStream.mapToDouble(intToDoubleFunctionWrapper == null ? null : intToDoubleFunctionWrapper.delegate));
    }

    /**
     * Consumes the delegate through summaryStatistics and then always throws an Error, so no
     * j$.util.m value is ever returned.
     */
    @Override
    public j$.util.m summaryStatistics() {
        IntStream intStream = this.delegate;
        intStream.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.IntSummaryStatistics");
    }

    private IntStreamWrapper(IntStream intStream) {
        this.delegate = intStream;
    }

    /**
     * Null stays null. Unwrapping the adapter means a C1 that was exposed as a JDK stream comes
     * back as the same C1 object.
     */
    public static C1 wrap(IntStream intStream) {
        if (intStream == null) {
            return null;
        }
        // Unwrap instead of double-wrapping a stream that already adapts a C1.
        return intStream instanceof IntStreamAdapter ? ((IntStreamAdapter) intStream).delegate : new IntStreamWrapper(intStream);
    }

    /**
     * forEachOrdered keeps encounter order even on a parallel delegate, unlike Q, which forwards
     * to forEach.
     */
    @Override
    public void E(j$.util.function.w consumer) {
        IntStream intStream = this.delegate;
        intStream.forEachOrdered(IntConsumerWrapper.wrap(consumer));
    }

    @Override
    public Stream F(j$.util.function.x mapper) {
        IntStream intStream = this.delegate;
        return ObjectStreamWrapper.wrap(intStream.mapToObj(IntFunctionWrapper.wrap(mapper)));
    }

    /**
     * Reduce from identity i: an empty stream returns i, and with addition and i = 10, [1, 2, 3]
     * returns 16.
     */
    @Override
    public int K(int i, j$.util.function.v operator) {
        return this.delegate.reduce(i, IntBinaryOperatorWrapper.wrap(operator));
    }

    /**
     * allMatch returns true for an empty stream. R (noneMatch) also returns true there, and b
     * (anyMatch) returns false.
     */
    @Override
    public boolean L(j$.util.function.y predicate) {
        return this.delegate.allMatch(IntPredicateWrapper.wrap(predicate));
    }

    @Override
    public C1 M(j$.util.function.x mapper) {
        IntStream intStream = this.delegate;
        return wrap(intStream.flatMap(IntFunctionWrapper.wrap(mapper)));
    }

    @Override
    public void Q(j$.util.function.w consumer) {
        IntStream intStream = this.delegate;
        intStream.forEach(IntConsumerWrapper.wrap(consumer));
    }

    @Override
    public boolean R(j$.util.function.y predicate) {
        return this.delegate.noneMatch(IntPredicateWrapper.wrap(predicate));
    }

    @Override
    public C1 X(j$.util.function.y predicate) {
        IntStream intStream = this.delegate;
        return wrap(intStream.filter(IntPredicateWrapper.wrap(predicate)));
    }

    /**
     * Reduce without identity: with addition, [4, 5] gives OptionalInt 9 and an empty stream gives
     * an empty OptionalInt. Either is passed to j$.time.chrono.b.s.
     */
    @Override
    public j$.util.q Z(j$.util.function.v operator) {
        return j$.time.chrono.b.s(this.delegate.reduce(IntBinaryOperatorWrapper.wrap(operator)));
    }

    @Override
    public C1 a0(j$.util.function.w consumer) {
        IntStream intStream = this.delegate;
        return wrap(intStream.peek(IntConsumerWrapper.wrap(consumer)));
    }

    /**
     * Every int converts exactly, so 7 becomes 7.0 with no rounding.
     */
    @Override
    public s1 asDoubleStream() {
        return DoubleStreamWrapper.wrap(this.delegate.asDoubleStream());
    }

    @Override
    public H1 asLongStream() {
        return LongStreamWrapper.wrap(this.delegate.asLongStream());
    }

    /**
     * The mean is computed as a double: [1, 2] gives 1.5, and an empty stream gives an empty
     * OptionalDouble.
     */
    @Override
    public j$.util.p average() {
        return j$.time.chrono.b.r(this.delegate.average());
    }

    @Override
    public boolean b(j$.util.function.y predicate) {
        return this.delegate.anyMatch(IntPredicateWrapper.wrap(predicate));
    }

    @Override
    public Stream boxed() {
        return ObjectStreamWrapper.wrap(this.delegate.boxed());
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public long count() {
        return this.delegate.count();
    }

    @Override
    public C1 distinct() {
        return wrap(this.delegate.distinct());
    }

    @Override
    public j$.util.q findAny() {
        return j$.time.chrono.b.s(this.delegate.findAny());
    }

    @Override
    public j$.util.q findFirst() {
        return j$.time.chrono.b.s(this.delegate.findFirst());
    }

    @Override
    public H1 h(j$.util.function.z mapper) {
        IntStream intStream = this.delegate;
        return LongStreamWrapper.wrap(intStream.mapToLong(IntToLongFunctionWrapper.wrap(mapper)));
    }

    @Override
    public boolean isParallel() {
        return this.delegate.isParallel();
    }

    @Override
    public j$.util.t.b iterator() {
        IntStream intStream = this.delegate;
        return IntIteratorWrapper.wrap(intStream.iterator());
    }

    @Override
    public Iterator iterator_2() {
        return ((BaseStream) this.delegate).iterator();
    }

    /**
     * Mutable reduction: the supplier makes a container and the accumulator adds each int. The
     * combiner merges partial containers in parallel runs.
     */
    @Override
    public Object j0(j$.util.function.J supplier, j$.util.function.H accumulator, BiConsumer combiner) {
        return this.delegate.collect(SupplierWrapper.wrap(supplier), ObjIntConsumerWrapper.wrap(accumulator), BiConsumerWrapper.wrap(combiner));
    }

    @Override
    public C1 limit(long maxSize) {
        return wrap(this.delegate.limit(maxSize));
    }

    @Override
    public j$.util.q max() {
        return j$.time.chrono.b.s(this.delegate.max());
    }

    @Override
    public j$.util.q min() {
        return j$.time.chrono.b.s(this.delegate.min());
    }

    @Override
    public l1 onClose(Runnable closeHandler) {
        IntStream intStream = this.delegate;
        return BaseStreamWrapper.wrap(intStream.onClose(closeHandler));
    }

    @Override
    public C1 parallel() {
        IntStream intStream = this.delegate;
        return wrap(intStream.parallel());
    }

    /**
     * Makes the same delegate call as parallel, but the result comes back as an l1 through
     * BaseStreamWrapper instead of a C1.
     */
    @Override
    public l1 parallel_2() {
        return BaseStreamWrapper.wrap(((BaseStream) this.delegate).parallel());
    }

    @Override
    public C1 sequential() {
        IntStream intStream = this.delegate;
        return wrap(intStream.sequential());
    }

    @Override
    public l1 sequential_2() {
        return BaseStreamWrapper.wrap(((BaseStream) this.delegate).sequential());
    }

    /**
     * skip(2) on [5, 6, 7] keeps [7]. Skipping more than the stream holds leaves it empty, and a
     * negative n is rejected with IllegalArgumentException.
     */
    @Override
    public C1 skip(long n) {
        return wrap(this.delegate.skip(n));
    }

    @Override
    public C1 sorted() {
        return wrap(this.delegate.sorted());
    }

    @Override
    public Spliterator.b spliterator_2() {
        IntStream intStream = this.delegate;
        return IntSpliteratorWrapper.wrap(intStream.spliterator());
    }

    @Override
    public Spliterator spliterator() {
        return SpliteratorAdapter.wrap(((BaseStream) this.delegate).spliterator());
    }

    /**
     * int arithmetic wraps on overflow, so Integer.MAX_VALUE plus 1 sums to Integer.MIN_VALUE.
     */
    @Override
    public int sum() {
        return this.delegate.sum();
    }

    @Override
    public int[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public l1 unordered() {
        IntStream intStream = this.delegate;
        return BaseStreamWrapper.wrap(intStream.unordered());
    }

    @Override
    public C1 y(j$.util.function.A mapper) {
        IntStream intStream = this.delegate;
        return wrap(intStream.map(IntUnaryOperatorWrapper.wrap(mapper)));
    }
}
