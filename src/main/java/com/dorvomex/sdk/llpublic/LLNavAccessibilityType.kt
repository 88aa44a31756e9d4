/*
 * Two navigation accessibility choices: Accessible and Direct.
 */
package com.dorvomex.sdk.llpublic

enum class LLNavAccessibilityType {
    Accessible,
    Direct;
}
