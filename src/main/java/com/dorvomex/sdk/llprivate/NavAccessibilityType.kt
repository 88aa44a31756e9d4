/*
 * Two route accessibility modes; Accessible flips to Direct, and any other value flips to
 * Accessible.
 */
package com.dorvomex.sdk.llprivate

enum class NavAccessibilityType {
    Accessible,
    Direct;

    companion object {
        fun getOppositeNavAccessibilityType(navAccessibilityType: NavAccessibilityType): NavAccessibilityType {
            return when(navAccessibilityType) {
                Accessible -> Direct
                else -> Accessible
            }
        }
    }
}
