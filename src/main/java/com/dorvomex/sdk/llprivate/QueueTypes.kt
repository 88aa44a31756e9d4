package com.dorvomex.sdk.llprivate

/** The venue's security lane queue type, if it has one. */
fun List<QueueType>.queueTypeTypeSecurityLane(): QueueType? = firstOrNull { it.id == QUEUE_TYPE_ID_SECURITY_LANE }

/** The general lane of the security lane queue type, if there is one. */
fun List<QueueType>.queueTypeTypeSecurityLaneGeneral(): QueueSubtype? =
    queueTypeTypeSecurityLane()?.queueSubtypes?.firstOrNull { it.id == ID_QUEUE_SUBTYPE_GENERAL }

/** Every queue type of the loaded venue with all its subtypes, i.e. every security lane allowed. */
internal fun allQueueSubtypesByType(llState: LLState): Map<QueueType, List<QueueSubtype>> =
    llState.venue!!.queueTypes.associateWith { it.queueSubtypes }
