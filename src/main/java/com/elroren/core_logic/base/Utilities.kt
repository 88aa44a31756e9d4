package com.elroren.core_logic.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Emits the latest values of the three flows as a Triple.
fun <A, B, C> combine(
	first: Flow<A>,
	second: Flow<B>,
	third: Flow<C>,
): Flow<Triple<A, B, C>> = combine(first, second, third) { a, b, c -> Triple(a, b, c) }
