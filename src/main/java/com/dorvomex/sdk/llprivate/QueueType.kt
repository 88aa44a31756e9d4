package com.dorvomex.sdk.llprivate

internal data class QueueType(val id: String, val queueSubtypes: List<QueueSubtype>)
