/*
 * Action kinds for content items, each tied to an action string that fromSlug turns back into a
 * constant.
 */
package com.elroren.model.enum_model

enum class ContentActionEnum(val actionState: String) {
    TRANSLATE("TRANSLATE"),
    INTERNAL_URL("INTERNAL_URL"),
    EXTERNAL_URL("EXTERNAL_URL"),
    PRIVILEGE("PRIVILEGE"),
    FLIGHT("FLIGHT"),
    CONTENT("CONTENT"),
    CONTENT_CATEGORY("CONTENT_CATEGORY"),
    SELF("SELF"),
    SAWASDEEPASS("SAWASDEEPASS"),
    UNKNOWN(""),
    DEEP_LINK("DEEP_LINK");
    companion object {
        /**
         * Matches actionState exactly and case-sensitively: "FLIGHT" gives FLIGHT, while "flight"
         * or any unlisted slug gives UNKNOWN.
         */
        fun fromSlug(slug: String): ContentActionEnum {
            return values().firstOrNull { it.actionState == slug } ?: UNKNOWN
        }
    }
}
