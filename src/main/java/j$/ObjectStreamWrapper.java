/*
 * Adapts a java.util.stream.Stream to the desugared Stream interface, forwarding each call to one
 * delegate. Desugared functions, predicates, consumers and collectors are converted by wrapper
 * classes before reaching the JDK, while Comparator and Runnable arguments pass through unchanged.
 * Results that are JDK streams go back through the matching static wrap or BaseStreamWrapper, and
 * Optional results go through j$.time.chrono.b.q. As a result, a chain of calls never exposes a
 * raw JDK stream.
 */
package j$;

import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.Consumer;
import j$.util.function.Function;
import j$.util.function.Predicate;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;
import j$.util.stream.C1;
import j$.util.stream.H1;
import j$.util.stream.Stream;
import j$.util.stream.l1;
import j$.util.stream.m1;
import j$.util.stream.s1;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Exposes a {@link java.util.stream.Stream} through the desugared {@link Stream} interface.
 */
public final class ObjectStreamWrapper implements Stream {
    /**
     * Set once by the constructor. After a call such as filter or collect the JDK stream is spent,
     * so this wrapper must not be reused.
     */
    final java.util.stream.Stream delegate;

    private ObjectStreamWrapper(java.util.stream.Stream stream) {
        this.delegate = stream;
    }

    /**
     * Null stays null. Unwrapping the adapter returns a desugared Stream that was exposed as a JDK
     * stream as that same object.
     */
    public static Stream wrap(java.util.stream.Stream stream) {
        if (stream == null) {
            return null;
        }
        // Unwrap instead of double-wrapping a stream that already adapts a desugared Stream.
        return stream instanceof StreamWrapper ? ((StreamWrapper) stream).delegate : new ObjectStreamWrapper(stream);
    }

    /**
     * The JDK uses each value the adapted mapper returns as a java.util.stream.DoubleStream and
     * concatenates their elements.
     */
    @Override
    public s1 B(Function mapper) {
        java.util.stream.Stream stream = this.delegate;
        return DoubleStreamWrapper.wrap(stream.flatMapToDouble(FunctionAdapter.wrap(mapper)));
    }

    @Override
    public Stream P(Predicate predicate) {
        java.util.stream.Stream stream = this.delegate;
        return wrap(stream.filter(PredicateWrapper.wrap(predicate)));
    }

    @Override
    public Stream S(Consumer action) {
        java.util.stream.Stream stream = this.delegate;
        return wrap(stream.peek(ConsumerWrapper.wrap(action)));
    }

    /**
     * The m1 collector is converted by CollectorWrapper, and the result of the JDK's collect is
     * returned unchanged.
     */
    @Override
    public Object T(m1 collector) {
        java.util.stream.Stream stream = this.delegate;
        return stream.collect(CollectorWrapper.wrap(collector));
    }

    /**
     * allMatch is true for an empty stream. c0 (noneMatch) is also true there, and a (anyMatch) is
     * false.
     */
    @Override
    public boolean U(Predicate predicate) {
        java.util.stream.Stream stream = this.delegate;
        return stream.allMatch(PredicateWrapper.wrap(predicate));
    }

    @Override
    public H1 V(Function mapper) {
        java.util.stream.Stream stream = this.delegate;
        return LongStreamWrapper.wrap(stream.flatMapToLong(FunctionAdapter.wrap(mapper)));
    }

    @Override
    public boolean a(Predicate predicate) {
        java.util.stream.Stream stream = this.delegate;
        return stream.anyMatch(PredicateWrapper.wrap(predicate));
    }

    @Override
    public boolean c0(Predicate predicate) {
        java.util.stream.Stream stream = this.delegate;
        return stream.noneMatch(PredicateWrapper.wrap(predicate));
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
    public Stream distinct() {
        return wrap(this.delegate.distinct());
    }

    @Override
    public C1 e(Function mapper) {
        java.util.stream.Stream stream = this.delegate;
        return IntStreamWrapper.wrap(stream.flatMapToInt(FunctionAdapter.wrap(mapper)));
    }

    @Override
    public H1 e0(ToLongFunction mapper) {
        java.util.stream.Stream stream = this.delegate;
        return LongStreamWrapper.wrap(stream.mapToLong(ToLongFunctionWrapper.wrap(mapper)));
    }

    /**
     * The JDK throws NullPointerException if the selected element is null. An empty stream gives
     * an empty Optional, which is passed to j$.time.chrono.b.q like any other.
     */
    @Override
    public j$.util.o findAny() {
        return j$.time.chrono.b.q(this.delegate.findAny());
    }

    @Override
    public j$.util.o findFirst() {
        return j$.time.chrono.b.q(this.delegate.findFirst());
    }

    @Override
    public void forEach(Consumer action) {
        java.util.stream.Stream stream = this.delegate;
        stream.forEach(ConsumerWrapper.wrap(action));
    }

    @Override
    public void g(Consumer action) {
        java.util.stream.Stream stream = this.delegate;
        stream.forEachOrdered(ConsumerWrapper.wrap(action));
    }

    @Override
    public s1 h0(ToDoubleFunction mapper) {
        java.util.stream.Stream stream = this.delegate;
        return DoubleStreamWrapper.wrap(stream.mapToDouble(ToDoubleFunctionWrapper.wrap(mapper)));
    }

    @Override
    public boolean isParallel() {
        return this.delegate.isParallel();
    }

    @Override
    public Iterator iterator_2() {
        return this.delegate.iterator();
    }

    /**
     * Mutable reduction: the supplier makes a container and the accumulator adds each element. The
     * combiner merges partial containers in parallel runs.
     */
    @Override
    public Object k(j$.util.function.J supplier, BiConsumer accumulator, BiConsumer combiner) {
        java.util.stream.Stream stream = this.delegate;
        return stream.collect(SupplierWrapper.wrap(supplier), BiConsumerWrapper.wrap(accumulator), BiConsumerWrapper.wrap(combiner));
    }

    /**
     * Reduce from identity: an empty stream returns identity, and with Integer addition and
     * identity 0, [2, 3] returns 5.
     */
    @Override
    public Object l0(Object identity, j$.util.function.n op) {
        java.util.stream.Stream stream = this.delegate;
        return stream.reduce(identity, BinaryOperatorWrapper.wrap(op));
    }

    @Override
    public Stream limit(long maxSize) {
        return wrap(this.delegate.limit(maxSize));
    }

    @Override
    public C1 m(ToIntFunction mapper) {
        java.util.stream.Stream stream = this.delegate;
        return IntStreamWrapper.wrap(stream.mapToInt(ToIntFunctionWrapper.wrap(mapper)));
    }

    /**
     * The java.util.Comparator is passed straight to the JDK. The Optional holds the greatest
     * element, or is empty for an empty stream.
     */
    @Override
    public j$.util.o max(Comparator comparator) {
        return j$.time.chrono.b.q(this.delegate.max(comparator));
    }

    @Override
    public j$.util.o min(Comparator comparator) {
        return j$.time.chrono.b.q(this.delegate.min(comparator));
    }

    @Override
    public Stream n(Function mapper) {
        java.util.stream.Stream stream = this.delegate;
        return wrap(stream.map(FunctionAdapter.wrap(mapper)));
    }

    @Override
    public l1 onClose(Runnable closeHandler) {
        java.util.stream.Stream stream = this.delegate;
        return BaseStreamWrapper.wrap(stream.onClose(closeHandler));
    }

    /**
     * Each element is replaced by the contents of the stream the adapted mapper returns for it.
     */
    @Override
    public Stream p(Function mapper) {
        java.util.stream.Stream stream = this.delegate;
        return wrap(stream.flatMap(FunctionAdapter.wrap(mapper)));
    }

    @Override
    public l1 parallel_2() {
        return BaseStreamWrapper.wrap(this.delegate.parallel());
    }

    /**
     * Reduce without identity: with Integer addition, [2, 3] gives Optional 5 and an empty stream
     * gives an empty Optional. Either is passed to j$.time.chrono.b.q.
     */
    @Override
    public j$.util.o s(j$.util.function.n op) {
        java.util.stream.Stream stream = this.delegate;
        return j$.time.chrono.b.q(stream.reduce(BinaryOperatorWrapper.wrap(op)));
    }

    @Override
    public l1 sequential_2() {
        return BaseStreamWrapper.wrap(this.delegate.sequential());
    }

    @Override
    public Stream skip(long n) {
        return wrap(this.delegate.skip(n));
    }

    /**
     * Uses natural ordering, so elements must be Comparable; otherwise the JDK may throw
     * ClassCastException when the terminal operation executes.
     */
    @Override
    public Stream sorted() {
        return wrap(this.delegate.sorted());
    }

    @Override
    public Stream sorted(Comparator comparator) {
        return wrap(this.delegate.sorted(comparator));
    }

    @Override
    public Spliterator spliterator() {
        return SpliteratorAdapter.wrap(this.delegate.spliterator());
    }

    @Override
    public Object[] toArray() {
        return this.delegate.toArray();
    }

    /**
     * The JDK calls the generator with the element count, so a generator returning new String[n]
     * yields a String array.
     */
    @Override
    public Object[] toArray(j$.util.function.x generator) {
        return this.delegate.toArray(IntFunctionWrapper.wrap(generator));
    }

    @Override
    public l1 unordered() {
        return BaseStreamWrapper.wrap(this.delegate.unordered());
    }

    /**
     * Three-argument reduce: with identity 0, an accumulator adding each string's length and
     * Integer addition as the combiner, ["ab", "c"] returns 3.
     */
    @Override
    public Object z(Object identity, BiFunction accumulator, j$.util.function.n op) {
        java.util.stream.Stream stream = this.delegate;
        return stream.reduce(identity, BiFunctionWrapper.wrap(accumulator), BinaryOperatorWrapper.wrap(op));
    }
}
