/*
 * Consent kinds, each holding the lowercase type string for that consent.
 */
package com.elroren.model.enum_model

enum class ConsentTypeEnum(val type: String) {
    NEWS_LETTER("newsletter"),
    ANALYTICS("analytics"),
    TERM_AND_CONDITION("term_and_condition"),
}
