/*
 * Adapts a java.util.stream.DoubleStream to the s1 interface by holding one delegate and
 * forwarding each call to it. Most intermediate operations run on the delegate and hand the new
 * JDK stream to the matching static wrap, so chained calls keep returning wrapped streams.
 * Desugared function arguments are converted by a wrapper class before the JDK sees them. Optional
 * results pass through j$.time.chrono.b.r, and instances come only from wrap because the
 * constructor is private.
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
import java.util.stream.DoubleStream;

/**
 * Exposes a {@link java.util.stream.DoubleStream} through the desugared {@code s1} interface.
 */
public final class DoubleStreamWrapper implements s1 {
    /**
     * Set once by the constructor. A JDK stream allows one operation that builds a stage or a
     * result, so after a call such as map or count this wrapper is spent and any returned wrapper
     * holds the next stage.
     */
    final DoubleStream delegate;

    /**
     * Maps each element to an int through the wrapper's inner delegate. A null wrapper becomes a
     * null function rather than being dereferenced here, and the resulting IntStream is wrapped as
     * a C1.
     */
    @Override
    public C1 o(DoubleToIntFunctionWrapper doubleToIntFunctionWrapper) {
        DoubleStream doubleStream = this.delegate;
        return IntStreamWrapper.wrap(doubleStream.mapToInt(doubleToIntFunctionWrapper == null ? null : doubleToIntFunctionWrapper.delegate));
    }

    /**
     * Runs summaryStatistics on the delegate, which consumes the stream, and then always throws an
     * Error, so no j$.util.l value is ever returned.
     */
    @Override
    public j$.util.l summaryStatistics() {
        DoubleStream doubleStream = this.delegate;
        doubleStream.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.DoubleSummaryStatistics");
    }

    private DoubleStreamWrapper(DoubleStream doubleStream) {
        this.delegate = doubleStream;
    }

    /**
     * Null in gives null out. Unwrapping the adapter means an s1 that was exposed as a JDK stream
     * comes back as the same s1 object.
     */
    public static s1 wrap(DoubleStream doubleStream) {
        if (doubleStream == null) {
            return null;
        }
        // Unwrap instead of double-wrapping a stream that already adapts an s1.
        return doubleStream instanceof DoubleStreamAdapter ? ((DoubleStreamAdapter) doubleStream).delegate : new DoubleStreamWrapper(doubleStream);
    }

    /**
     * Reduce without identity: with addition, [1.0, 2.0, 3.0] gives OptionalDouble 6.0 and an
     * empty stream gives an empty OptionalDouble. Either is passed to j$.time.chrono.b.r.
     */
    @Override
    public j$.util.p C(j$.util.function.p operator) {
        return j$.time.chrono.b.r(this.delegate.reduce(DoubleBinaryOperatorWrapper.wrap(operator)));
    }

    /**
     * Mutable reduction: the supplier creates a container and the accumulator adds each double to
     * it. The combiner merges partial containers when the delegate runs in parallel.
     */
    @Override
    public Object D(j$.util.function.J supplier, j$.util.function.G accumulator, BiConsumer combiner) {
        return this.delegate.collect(SupplierWrapper.wrap(supplier), ObjDoubleConsumerWrapper.wrap(accumulator), BiConsumerWrapper.wrap(combiner));
    }

    /**
     * Reduce from identity d: an empty stream returns d, and with addition and d = 0.0, [1.5, 2.5]
     * returns 4.0.
     */
    @Override
    public double G(double d, j$.util.function.p operator) {
        return this.delegate.reduce(d, DoubleBinaryOperatorWrapper.wrap(operator));
    }

    @Override
    public s1 H(j$.util.function.u mapper) {
        DoubleStream doubleStream = this.delegate;
        return wrap(doubleStream.map(DoubleUnaryOperatorWrapper.wrap(mapper)));
    }

    @Override
    public Stream I(j$.util.function.r mapper) {
        DoubleStream doubleStream = this.delegate;
        return ObjectStreamWrapper.wrap(doubleStream.mapToObj(DoubleFunctionWrapper.wrap(mapper)));
    }

    /**
     * noneMatch returns true for an empty stream and can stop at the first matching element.
     */
    @Override
    public boolean J(j$.util.function.s predicate) {
        return this.delegate.noneMatch(DoublePredicateWrapper.wrap(predicate));
    }

    /**
     * allMatch returns true for an empty stream and can stop at the first element that fails.
     */
    @Override
    public boolean O(j$.util.function.s predicate) {
        return this.delegate.allMatch(DoublePredicateWrapper.wrap(predicate));
    }

    @Override
    public boolean W(j$.util.function.s predicate) {
        return this.delegate.anyMatch(DoublePredicateWrapper.wrap(predicate));
    }

    @Override
    public j$.util.p average() {
        return j$.time.chrono.b.r(this.delegate.average());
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
    public s1 d(j$.util.function.q consumer) {
        DoubleStream doubleStream = this.delegate;
        return wrap(doubleStream.peek(DoubleConsumerWrapper.wrap(consumer)));
    }

    @Override
    public s1 distinct() {
        return wrap(this.delegate.distinct());
    }

    @Override
    public j$.util.p findAny() {
        return j$.time.chrono.b.r(this.delegate.findAny());
    }

    @Override
    public j$.util.p findFirst() {
        return j$.time.chrono.b.r(this.delegate.findFirst());
    }

    @Override
    public boolean isParallel() {
        return this.delegate.isParallel();
    }

    @Override
    public j$.util.t.a iterator() {
        DoubleStream doubleStream = this.delegate;
        return DoubleIteratorWrapper.wrap(doubleStream.iterator());
    }

    @Override
    public Iterator iterator_2() {
        return ((BaseStream) this.delegate).iterator();
    }

    /**
     * forEachOrdered keeps encounter order even on a parallel delegate, unlike l.
     */
    @Override
    public void k0(j$.util.function.q consumer) {
        DoubleStream doubleStream = this.delegate;
        doubleStream.forEachOrdered(DoubleConsumerWrapper.wrap(consumer));
    }

    @Override
    public void l(j$.util.function.q consumer) {
        DoubleStream doubleStream = this.delegate;
        doubleStream.forEach(DoubleConsumerWrapper.wrap(consumer));
    }

    /**
     * limit(2) on [3.0, 1.0, 4.0] keeps [3.0, 1.0], and the JDK rejects a negative maxSize with
     * IllegalArgumentException.
     */
    @Override
    public s1 limit(long maxSize) {
        return wrap(this.delegate.limit(maxSize));
    }

    @Override
    public j$.util.p max() {
        return j$.time.chrono.b.r(this.delegate.max());
    }

    @Override
    public j$.util.p min() {
        return j$.time.chrono.b.r(this.delegate.min());
    }

    @Override
    public l1 onClose(Runnable closeHandler) {
        DoubleStream doubleStream = this.delegate;
        return BaseStreamWrapper.wrap(doubleStream.onClose(closeHandler));
    }

    /**
     * Makes the same delegate call as parallel, but the result is returned as an l1 through
     * BaseStreamWrapper instead of an s1.
     */
    @Override
    public l1 parallel_2() {
        return BaseStreamWrapper.wrap(((BaseStream) this.delegate).parallel());
    }

    @Override
    public s1 parallel() {
        DoubleStream doubleStream = this.delegate;
        return wrap(doubleStream.parallel());
    }

    @Override
    public l1 sequential_2() {
        return BaseStreamWrapper.wrap(((BaseStream) this.delegate).sequential());
    }

    @Override
    public s1 sequential() {
        DoubleStream doubleStream = this.delegate;
        return wrap(doubleStream.sequential());
    }

    @Override
    public s1 skip(long n) {
        return wrap(this.delegate.skip(n));
    }

    @Override
    public s1 sorted() {
        return wrap(this.delegate.sorted());
    }

    @Override
    public Spliterator.a spliterator_2() {
        DoubleStream doubleStream = this.delegate;
        return DoubleSpliteratorWrapper.wrap(doubleStream.spliterator());
    }

    /**
     * The generic spliterator goes through SpliteratorAdapter, while spliterator_2 keeps the
     * double-specific form via DoubleSpliteratorWrapper.
     */
    @Override
    public Spliterator spliterator() {
        return SpliteratorAdapter.wrap(((BaseStream) this.delegate).spliterator());
    }

    @Override
    public double sum() {
        return this.delegate.sum();
    }

    @Override
    public s1 t(j$.util.function.s predicate) {
        DoubleStream doubleStream = this.delegate;
        return wrap(doubleStream.filter(DoublePredicateWrapper.wrap(predicate)));
    }

    @Override
    public double[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public s1 u(j$.util.function.r mapper) {
        DoubleStream doubleStream = this.delegate;
        return wrap(doubleStream.flatMap(DoubleFunctionWrapper.wrap(mapper)));
    }

    @Override
    public l1 unordered() {
        DoubleStream doubleStream = this.delegate;
        return BaseStreamWrapper.wrap(doubleStream.unordered());
    }

    @Override
    public H1 v(j$.util.function.t mapper) {
        DoubleStream doubleStream = this.delegate;
        return LongStreamWrapper.wrap(doubleStream.mapToLong(DoubleToLongFunctionWrapper.wrap(mapper)));
    }
}
