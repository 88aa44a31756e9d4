/*
 * Wraps the kotlinx combine operator so that two or three flows of different types emit a Pair or
 * Triple, and any number of same-typed flows emit an array, with a new value each time any source
 * emits once every source has emitted.
 */
package com.elroren.common.base

import kotlinx.coroutines.flow.Flow

fun <T1, T2> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
): Flow<Pair<T1, T2>> {
    return kotlinx.coroutines.flow.combine(flow1, flow2) { t1, t2 ->
        t1 to t2
    }
}

fun <T1, T2, T3> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
): Flow<Triple<T1, T2, T3>> {
    return kotlinx.coroutines.flow.combine(flow1, flow2, flow3) { t1, t2, t3 ->
        Triple(t1, t2, t3)
    }
}

/**
 * T must be reified because the library combine builds an Array<T> for each emission; the lambda
 * passes that array through unchanged.
 */
inline fun <reified T : Any> combine(vararg flows: Flow<T>): Flow<Array<T>> {
    return kotlinx.coroutines.flow.combine(flows.asIterable()) { it }
}
