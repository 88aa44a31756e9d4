/*
 * The three directions a level change can take; Same means no change.
 */
package com.dorvomex.sdk.llprivate

enum class LevelChangeDirection {
    Up,
    Down,
    Same
}
