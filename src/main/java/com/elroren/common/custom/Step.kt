/*
 * Pairs a step's label with whether that step is completed.
 */
package com.elroren.common.custom

data class Step(
    val label: String,
    val completed: Boolean
)
