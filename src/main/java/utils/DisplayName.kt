package utils

/** A person's name as shown: inner runs of spaces become one, and a blank name shows as "-". */
fun String.toDisplayName(): String = trim().replace(Regex("\\s+"), " ").ifEmpty { "-" }
