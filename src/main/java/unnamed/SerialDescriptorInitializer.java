/*
 * Fills a ClassSerialDescriptorBuilder as a one-argument Kotlin function returning Unit, using two
 * captured values. Kind 0 walks the enum constants in an r target's b_3 and adds one element per
 * constant, each with a descriptor named from the argument string. Kind 1 adds key and value
 * elements, and kind 2 adds first and second elements, from the descriptors of two KSerializer
 * captures.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorInitializer extends Lambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SerialDescriptorInitializer(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                // A null builder throws here, before any element is added.
                Intrinsics.checkNotNullParameter(builder, "$receiver");
                // One element per enum constant, named "<serialName>.<constant>"
                for (Enum entry : ((y0.c.j.r) this.target).b_3) {
                    // With argument Color and a constant RED, the element is named RED and its
                    // descriptor is named Color.RED. Enum constant names are unique, so no two
                    // elements share a name.
                    SerialDescriptor descriptor = x0.y.a0.b.x2.l.i2.c.z((String) this.argument + "." + entry.name(),
                            y0.c.h.w.a, new SerialDescriptor[0], null, 8);
                    ClassSerialDescriptorBuilder.a(builder, entry.name(), descriptor, null, false, 12);
                }
                return unit;
            }
            case 1: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$receiver");
                // The target supplies the key descriptor and the argument supplies the value
                // descriptor; swapping the constructor arguments swaps them.
                ClassSerialDescriptorBuilder.a(builder, "key", ((KSerializer) this.target).getDescriptor(), null, false, 12);
                ClassSerialDescriptorBuilder.a(builder, "value", ((KSerializer) this.argument).getDescriptor(), null, false, 12);
                return unit;
            }
            case 2: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(builder, "$receiver");
                // The same target-then-argument order here gives first from the target and second
                // from the argument.
                ClassSerialDescriptorBuilder.a(builder, "first", ((KSerializer) this.target).getDescriptor(), null, false, 12);
                ClassSerialDescriptorBuilder.a(builder, "second", ((KSerializer) this.argument).getDescriptor(), null, false, 12);
                return unit;
            }
            default:
                // Kinds above 2 throw NullPointerException.
                throw null;
        }
    }
}
