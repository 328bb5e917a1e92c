/*
 * Adapts a j$ stream to the java.util.stream.Stream interface by forwarding every call to the
 * delegate in field a. Functional arguments are converted to their j$ counterparts before
 * forwarding, and results are converted back. Operations that return another object stream pass
 * the result through m0, so a chain of calls stays wrapped at every step. Primitive, BaseStream,
 * Optional and Spliterator results go through their own converters.
 */
package j$;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/** Exposes a j$ stream as a java.util.stream.Stream */
public final class c1_2 implements Stream {
    /**
     * The single j$ stream behind this wrapper. It is set once by the private constructor, so each
     * wrapper stays bound to one delegate for its whole life.
     */
    final j$.util.stream.Stream a;

    private c1_2(j$.util.stream.Stream delegate) {
        this.a = delegate;
    }

    /**
     * Returns null for null. If the j$ stream is a b1_2, its field a (already a java Stream) is
     * returned instead of adding a new layer, so a stream converted to j$ and back comes out as
     * the same object. Any other stream gets a new c1_2.
     */
    public static Stream m0(j$.util.stream.Stream delegate) {
        return (delegate == null)
                ? null
                : (delegate instanceof b1_2) ? ((b1_2) delegate).a : new c1_2(delegate);
    }

    @Override
    public boolean allMatch(Predicate predicate) {
        return a.U(G0.c(predicate));
    }

    @Override
    public boolean anyMatch(Predicate predicate) {
        return a.a(G0.c(predicate));
    }

    @Override
    public void close() {
        a.close();
    }

    @Override
    public Object collect(Supplier supplier, BiConsumer biConsumer, BiConsumer biConsumer2) {
        // All three functional arguments are converted before forwarding; the container the
        // delegate returns is handed back as is.
        return a.k(I0.a(supplier), B.b(biConsumer), B.b(biConsumer2));
    }

    @Override
    public Object collect(Collector collector) {
        return a.T(T0.a(collector));
    }

    @Override
    public long count() {
        return a.count();
    }

    @Override
    public Stream distinct() {
        return m0(a.distinct());
    }

    @Override
    public Stream filter(Predicate predicate) {
        return m0(a.P(G0.c(predicate)));
    }

    @Override
    public Optional findAny() {
        // The j$ result is passed through j$.time.chrono.b.u before returning, in the same way as
        // findFirst, min, max and the one-argument reduce.
        return j$.time.chrono.b.u(a.findAny());
    }

    @Override
    public Optional findFirst() {
        return j$.time.chrono.b.u(a.findFirst());
    }

    @Override
    public Stream flatMap(Function function) {
        // The mapping function is converted by the generated wrapper, and the resulting j$ stream
        // is rewrapped by m0.
        return m0(
                a.p(
                        $r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override
    public DoubleStream flatMapToDouble(Function function) {
        // Primitive flat-maps hand their result to the converter for that element type (W0, Y0 or
        // a1_2) instead of this class's m0.
        return W0.m0(
                a.B(
                        $r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override
    public IntStream flatMapToInt(Function function) {
        return Y0.m0(
                a.e(
                        $r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override
    public LongStream flatMapToLong(Function function) {
        return a1_2.m0(
                a.V(
                        $r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override
    public void forEach(Consumer consumer) {
        a.forEach(G.b(consumer));
    }

    @Override
    public void forEachOrdered(Consumer consumer) {
        a.g(G.b(consumer));
    }

    @Override
    public boolean isParallel() {
        return a.isParallel();
    }

    @Override
    public Iterator iterator() {
        // The delegate's iterator is returned directly, with no conversion step.
        return a.iterator_2();
    }

    @Override
    public Stream limit(long maxSize) {
        return m0(a.limit(maxSize));
    }

    @Override
    public Stream map(Function function) {
        return m0(
                a.n($r8$wrapper$java$util$function$Function$_V_WRP.convert(function)));
    }

    @Override
    public DoubleStream mapToDouble(ToDoubleFunction toDoubleFunction) {
        return W0.m0(a.h0(K0.a(toDoubleFunction)));
    }

    @Override
    public IntStream mapToInt(ToIntFunction toIntFunction) {
        return Y0.m0(a.m(M0.a(toIntFunction)));
    }

    @Override
    public LongStream mapToLong(ToLongFunction toLongFunction) {
        return a1_2.m0(a.e0(O0.a(toLongFunction)));
    }

    @Override
    public Optional max(Comparator comparator) {
        // The comparator is passed unconverted here and in min and both sorted overloads.
        return j$.time.chrono.b.u(a.max(comparator));
    }

    @Override
    public Optional min(Comparator comparator) {
        return j$.time.chrono.b.u(a.min(comparator));
    }

    @Override
    public boolean noneMatch(Predicate predicate) {
        return a.c0(G0.c(predicate));
    }

    @Override
    public BaseStream onClose(Runnable runnable) {
        // onClose, parallel, sequential and unordered return through S0.m0 as a BaseStream rather
        // than through m0; the Runnable is forwarded unchanged.
        return S0.m0(a.onClose(runnable));
    }

    @Override
    public BaseStream parallel() {
        return S0.m0(a.parallel_2());
    }

    @Override
    public Stream peek(Consumer consumer) {
        return m0(a.S(G.b(consumer)));
    }

    @Override
    public Object reduce(Object identity, BiFunction accumulator, BinaryOperator combiner) {
        // The accumulator and the combiner are converted separately, through different converters,
        // while identity is forwarded untouched.
        return a.z(
                identity,
                $r8$wrapper$java$util$function$BiFunction$_V_WRP.convert(accumulator),
                E.b(combiner));
    }

    @Override
    public Object reduce(Object identity, BinaryOperator accumulator) {
        return a.l0(identity, E.b(accumulator));
    }

    @Override
    public Optional reduce(BinaryOperator accumulator) {
        return j$.time.chrono.b.u(a.s(E.b(accumulator)));
    }

    @Override
    public BaseStream sequential() {
        return S0.m0(a.sequential_2());
    }

    @Override
    public Stream skip(long n) {
        return m0(a.skip(n));
    }

    @Override
    public Stream sorted() {
        return m0(a.sorted());
    }

    @Override
    public Stream sorted(Comparator comparator) {
        return m0(a.sorted(comparator));
    }

    @Override
    public Spliterator spliterator() {
        // s.a returns null for null and unwraps an r to its inner java spliterator; any other
        // spliterator is wrapped in an s.
        return s.a(a.spliterator());
    }

    @Override
    public Object[] toArray() {
        return a.toArray();
    }

    @Override
    public Object[] toArray(IntFunction intFunction) {
        // The array generator is converted by c0.a, while the no-argument toArray above forwards
        // directly.
        return a.toArray(c0.a(intFunction));
    }

    @Override
    public BaseStream unordered() {
        return S0.m0(a.unordered());
    }
}
