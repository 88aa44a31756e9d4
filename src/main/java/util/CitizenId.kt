package util

/**
 * A 13-character Thai citizen id grouped 1-4-5-2-1, e.g. "1234567890123" -> "1-2345-67890-12-3";
 * an id of any other length is returned as it is.
 */
fun formatCitizenId(citizenId: String): String {
    if (citizenId.length != 13) return citizenId
    return listOf(0..0, 1..4, 5..9, 10..11, 12..12).joinToString("-") { citizenId.substring(it) }
}
