/*
 * Holds one content shortcut's fields. All are nullable and named as in the data, with a nested
 * ShortcutVariable.
 */
package com.elroren.model.payload

data class ContentShortcutPayload(

        val content_shortcut_id: String?,

        val shortcut_image: String?,

        val shortcut_name: String?,

        val shortcut_sorting_rank: Int?,

        val shortcut_active: Boolean?,

        val shortcut_action: String?,

        val shortcut_variable: ShortcutVariable?


)
