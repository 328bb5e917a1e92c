/*
 * Fills a ClassSerialDescriptorBuilder as a one-argument Kotlin function returning Unit. Kind 0
 * adds a type element described by o1.a, and a value element whose descriptor c.z builds under a
 * Polymorphic name. Kind 1 adds first, second and third elements from getDescriptor of the q1
 * target's b, c_3 and d. Other kinds throw NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

import y0.c.j.o1;
import y0.c.j.q1;

public final class PolymorphicDescriptorBuilder extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public PolymorphicDescriptorBuilder(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                // A null builder fails this check and throws before any element is added.
                Intrinsics.checkNotNullParameter(builder, "$receiver");
                // The calls run in the order first, second, third, matching b, c_3 and d.
                ClassSerialDescriptorBuilder.a(builder, "first", ((q1) this.target).b.getDescriptor(), null, false, 12);
                ClassSerialDescriptorBuilder.a(builder, "second", ((q1) this.target).c_3.getDescriptor(), null, false, 12);
                ClassSerialDescriptorBuilder.a(builder, "third", ((q1) this.target).d.getDescriptor(), null, false, 12);
                return unit;
            }
            throw null;
        }
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
        // The builder is null-checked here too, before c.s1 and the two element calls run.
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        x0.y.a0.b.x2.l.i2.c.s1(StringCompanionObject.INSTANCE);
        o1 serializer = o1.b;
        ClassSerialDescriptorBuilder.a(builder, "type", o1.a, null, false, 12);
        // If the target's b_3.g() returns Foo, the value descriptor is named
        // kotlinx.serialization.Polymorphic<Foo>.
        ClassSerialDescriptorBuilder.a(builder, "value",
                x0.y.a0.b.x2.l.i2.c.z("kotlinx.serialization.Polymorphic<" + ((y0.c.c) this.target).b_3.g() + ">",
                        SerialKind.a.a, new SerialDescriptor[0], null, 8), null, false, 12);
        return unit;
    }
}
