package com.dorviria.radarx.app

import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * Drives an AppMachine the way MainActivity does: each input goes through Machine.connect, outputs
 * reach states/effects on the main looper, which the test thread runs until the input's flows end.
 */
internal class MachineHarness(val machine: AppMachine) {
    val effects = mutableListOf<AppEffect>()
    private val failures = mutableListOf<Throwable>()
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e -> failures += e }
    )

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { machine.effects.collect { effects += it } }
    }

    val state: AppState get() = machine.state

    /** Sends one input and returns the effects it produced, in order. */
    fun send(input: AppInput, timeoutMillis: Long = 20_000): List<AppEffect> {
        val from = effects.size
        val job = machine.connect(flowOf(input), scope)
        val end = System.currentTimeMillis() + timeoutMillis
        val looper = shadowOf(Looper.getMainLooper())
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "$input did not finish" }
            looper.idle()
            Thread.sleep(2)
        }
        looper.idle()
        failures.firstOrNull()?.let { throw AssertionError("$input failed", it) }
        return effects.subList(from, effects.size).toList()
    }

    fun close() = scope.cancel()
}
