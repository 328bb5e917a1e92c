/*
 * Defines how an input becomes an Intent to launch and how the returned code and Intent become a
 * value; getSynchronousResult gives null unless a subclass overrides it.
 */
package activity.result

import android.content.Intent
import androidx.activity.g_2
import contract.ImmediateResult

abstract class  IntentResultContract  {
    abstract fun createIntent(context: g_2, input: Any?): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    @Suppress("UNUSED_PARAMETER")
    open fun getSynchronousResult(context: g_2, input: Any?): ImmediateResult<Any?>? {
        return null
    }
}
