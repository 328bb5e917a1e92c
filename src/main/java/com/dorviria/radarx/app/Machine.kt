/*
 * A ViewModel base that turns a flow of inputs into a current state plus one-off effects. connect
 * collects inputs on Main, hands each to the subclass's process on IO, and merges the resulting
 * flows concurrently. Each emitted lambda is then invoked on Main, and its output either replaces
 * the state or goes out as an effect. update lets process build its flow from a builder block.
 */
package com.dorviria.radarx.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class Machine<INPUT, OUTPUT : Any, STATE : OUTPUT, EFFECT : OUTPUT>(initialState: STATE) :
    ViewModel() {

    /**
     * Taken from the initial state's runtime class, so only outputs that are instances of that
     * class count as state.
     */
    private val stateClass = initialState::class

    private val _states = MutableStateFlow(initialState)
    /**
     * Extra buffer lets tryEmit succeed without suspending while up to 64 effects wait for slow
     * collectors.
     */
    private val _effects = MutableSharedFlow<EFFECT>(extraBufferCapacity = 64)

    val states: StateFlow<STATE> = _states.asStateFlow()
    val effects: SharedFlow<EFFECT> = _effects.asSharedFlow()

    val state: STATE
        get() = _states.value

    /**
     * Connect inputs to processing pipeline.
     */
    fun connect(
        inputs: Flow<INPUT>,
        scope: CoroutineScope = viewModelScope,
    ): Job = inputs
        .flowOn(Dispatchers.Main)
        .flatMapMerge { process(it) }
        .flowOn(Dispatchers.IO)
        .onEach { block ->
            val output = block()
            // Outputs of the state's class replace the state, all others are emitted as effects.
            if (stateClass.isInstance(output)) {
                _states.value = output as STATE
            } else {
                // With no subscribers the effect is dropped, and tryEmit also drops it when the
                // buffer is full.
                _effects.tryEmit(output as EFFECT)
            }
        }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)

    /**
     * Process input and provide output.
     */
    abstract fun process(
        input: INPUT
    ): Flow<() -> OUTPUT>

    /**
     * Lambdas emitted by the block are invoked later on Main by connect, not inside the block.
     */
    fun update(
        block: suspend FlowCollector<() -> OUTPUT>.() -> Unit,
    ): Flow<() -> OUTPUT> = flow(block)
}
