package com.elroren.common.base

import android.accounts.AuthenticatorException
import com.elroren.common.exception.CommonException
import com.elroren.model.CommonResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the request and unwraps the "data.<apiName>" object of the reply into a [Result]. [type] is
 * the CommonResponse type to parse (a caller's TypeToken); by default CommonResponse<P>.
 */
suspend inline fun <reified P> handleResult(
    apiName: String,
    type: Type? = null,
    action: suspend () -> Response<ResponseBody>
) = try {
    val response = action.invoke()
    // The body can be read only once, so it is kept as a string for both checks below.
    val body = response.body()?.string()
    if (response.isSuccessful && body != null) {
        // Plain substring match on the whole raw body, so the marker anywhere in it, even inside
        // data, yields an auth error.
        if (body.contains("AUTHORIZATION_FAILED")) {
            Result.Error(AuthenticatorException())
        } else {
            // A missing "data" or apiName key throws JSONException, which becomes Result.Error
            // below.
            val data = JSONObject(body).getJSONObject("data")
            val response: CommonResponse<P> =
                Gson().fromJson(
                    data.getJSONObject(apiName).toString(),
                    type ?: object: TypeToken<CommonResponse<P>>(){}.type
                )
            if (response.success){
                Result.Success(response.payload)
            }else{
                // Null message or code become empty strings. The payload (e.g. attempt counts) goes along.
                Result.Error(CommonException(response.message ?: "", response.code ?: "", response.payload))
            }
        }
    } else {
        // Reached on a non-2xx status or a null body, carrying the HTTP status text and code.
        Result.Error(
            CommonException(
                response.message(),
                response.code().toString()
            )
        )
    }
} catch (ex: Exception) {
    if (ex is CancellationException) throw ex
    Result.Error(ex)
}
