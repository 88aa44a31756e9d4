/*
 * Describes one queue subtype, and its companion looks up a drawable resource by the subtype's id
 * in either the dark-mode or the normal map.
 */
package com.dorvomex.sdk.llprivate

data class QueueSubtype(val id: String, val displayText: String, val default: Boolean) {
    companion object {
        fun getDrawableIdIfAvailable(queueSubtype: QueueSubtype): Int? {
            // The mode is read from the global configuration on each call, and an id with no entry
            // in the chosen map yields null.
            return if (llConfig().darkMode) {
                SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE[queueSubtype.id]
            } else {
                SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP[queueSubtype.id]
            }
        }

        fun isDrawableAvailable(queueSubtype: QueueSubtype): Boolean {
            return getDrawableIdIfAvailable(queueSubtype) != null
        }
    }
}
