/*
 * Pairs a title and description with one consent payload for display.
 */
package com.elroren.model.profile

import com.elroren.model.payload.ConsentProfilePayload

data class ConsentProfileList(
    val title: String,
    val description: String,
    val data:ConsentProfilePayload
)
