/*
 * Sends a GraphQL operation's query and variables through the injected service as one BaseRequest,
 * then wraps the reply's raw response, body and error body in an HttpResult; query simply
 * delegates to execute.
 */
package service

import api.GraphQlRequest
import com.elroren.common.base.BaseRequest
import com.elroren.network.SawasdeeService
import http.HttpResult
import okhttp3.ResponseBody
import javax.inject.Inject

/**
 * Posts GraphQL operations to the app's endpoint through [SawasdeeService].
 */
class GraphQlClient @Inject constructor(private val sawasdeeService: SawasdeeService) {
    suspend fun execute(request: GraphQlRequest<*>): HttpResult<ResponseBody> {
        // Null variables are replaced by an empty map, so BaseRequest is never given null
        // variables.
        val reply = sawasdeeService.call(BaseRequest(request.query, request.variables ?: emptyMap<String, Any>()))
        return HttpResult(reply.raw(), reply.body(), reply.errorBody())
    }

    suspend fun query(request: GraphQlRequest<*>): HttpResult<ResponseBody> = execute(request)
}
