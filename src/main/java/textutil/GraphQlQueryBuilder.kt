package textutil

/**
 * Joins the pieces of a GraphQL operation text.
 */
object GraphQlQueryBuilder {
    fun concat(vararg parts: String): String = parts.joinToString("")
}
