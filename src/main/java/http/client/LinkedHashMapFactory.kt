/*
 * Function object that builds a new, empty LinkedHashMap on each call.
 */
package http.client

import kotlin.jvm.functions.Function0

object LinkedHashMapFactory : Function0<java.util.LinkedHashMap<*, *>> {
    override fun invoke(): java.util.LinkedHashMap<*, *> = LinkedHashMap<Any?, Any?>()
}
