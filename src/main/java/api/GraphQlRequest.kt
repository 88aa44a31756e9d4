package api

/**
 * One GraphQL operation: its text (arguments written inline) and the variables sent beside it.
 */
data class GraphQlRequest<T>(
    val variables: T,
    val query: String
)
