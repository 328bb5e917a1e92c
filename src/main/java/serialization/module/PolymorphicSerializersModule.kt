/*
 * Serializers module whose hooks do almost nothing: a and b ignore their arguments, d calls t_2.b
 * and then returns null, and e calls t_2.b only for values that are instances of the given base
 * class.
 */
package serialization.module

import kotlin.jvm.internal.t_2
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.internal.PolymorphismValidator
import kotlinx.serialization.modules.SerializersModule
import mapping.ClassMapping

class PolymorphicSerializersModule : SerializersModule() {
    override fun a(validator: PolymorphismValidator) {
    }
    override fun b(kClass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>>) {
    }
    override fun d(s: String?, baseClass: KClass<*>): DeserializationStrategy<*>? {
        t_2.b(1, null)
        return null
    }
    override fun e(baseClass: KClass<*>, value: Any) {
        if (!ClassMapping.javaClassOf(baseClass).isInstance(value))
            return
        t_2.b(1, null)
    }
}
