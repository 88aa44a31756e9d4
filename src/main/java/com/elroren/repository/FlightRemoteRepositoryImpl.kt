/*
 * Implements FlightRepository on top of a GraphQL client. Each method writes the full query or
 * mutation text with its arguments inlined, sends it through GraphQlClient.execute, and turns the
 * reply into an ApiResult. Every method follows the same path: read the request-id header, require
 * a successful HTTP status and a body, stop early on the AUTHORIZATION_FAILED text, take the
 * object at data.<name> with org.json, deserialize it with Gson into a CommonResponse envelope,
 * and map the envelope's success flag to Success or Failure. Any exception other than coroutine
 * cancellation becomes a Failure. The class holds no mutable state beyond the injected client, so
 * its methods can be called in any order.
 */
package com.elroren.repository

import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppAddUserFlightPayload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.model.payload.AppGetAirportPayload
import com.elroren.model.payload.AppRemoveMyFlightPayload
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppFetchFlightBoardRequest
import com.elroren.model.request.AppFetchShareFlightTemplateRequest
import com.elroren.model.request.AppGetAirportRequest
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.model.response.AppFetchFlightBoardPayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.FlightRepository
import errors.ApiError
import network.ApiResult
import api.GraphQlRequest
import org.json.JSONObject
import service.GraphQlClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * The injected client is the only field and all nine methods share it. A new Gson instance is
 * created on each parse instead of being stored here, so there is no shared parser state between
 * concurrent calls.
 */
class FlightRemoteRepositoryImpl(
    private val sawasdeeService: GraphQlClient
): FlightRepository {

    // Escapes a value so it stays inside a quoted GraphQL string literal.
    private fun graphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")?.replace("\n", "\\n")

    /**
     * Fetches one flight by id. On success the envelope's payload is returned as it is, so a
     * Success can carry null when the server reports success without a payload. Callers must
     * handle both the null and the non-null case.
     */
    override suspend fun appFetchFlightDetail(flightId: String): ApiResult<AppFetchFlightDetailPayload?> {
        // This string is written into the query as the field name and is used again as the JSON
        // key under data. If the two ever differ, getJSONObject throws and the call ends in the
        // catch block as a generic failure.
        val name = "appFetchFlightDetail"
        try {
            // graphQlString escapes the id before it goes inside the quotes, so an id such as AB"1
            // is sent as AB\"1 and cannot end the literal early. Backslashes are doubled before
            // quotes are escaped, so the added escapes are not doubled again. The selection set
            // decides which keys appear in the JSON that Gson reads; a field left out here is
            // simply absent from the parsed payload.
            val query = """query AppFetchFlightDetail {
  $name(flight_id: "${graphQlString(flightId)}") {
    success
    message
    code
    payload {
      aot_flight_id
      flight_number
      origin_airport_iata
      origin_airport_icao
      destination_airport_iata
      destination_airport_icao
      status_remark
      aircraft_iata
      aircraft_icao
      aircraft_name
      aircraft_capacity
      airline_iata
      airline_icao
      airline_name
      airline_logo
      airline_logo_1_1
      departure_terminal
      departure_gate
      check_in_counter
      arrival_terminal
      arrival_belt
      arrival_belt1_first_bag_scheduled_at
      arrival_belt1_last_bag_scheduled_at
      arrival_belt1_first_bag_actual_at
      arrival_belt1_last_bag_actual_at
      arrival_belt2_first_bag_scheduled_at
      arrival_belt2_last_bag_scheduled_at
      arrival_belt2_first_bag_actual_at
      arrival_belt2_last_bag_actual_at
      origin_airport_name
      origin_airport_short_name
      origin_airport_country
      origin_airport_city
      destination_airport_name
      destination_airport_short_name
      destination_airport_country
      destination_airport_city
      entrance
      is_added
      status_label
      status_label_active
      dep_date
      dep_time
      arr_date
      arr_time
      aot_flight_active
      arrival_flight_active
      departure_flight_active
      airlab_flight_id
      is_updated {
        status_remark
        departure_terminal
        boarding_gate
        arrival_terminal
        arrival_gate
        departure_date
        arrival_date
        departure_time
        arrival_time
      }
      status_remark_color
      is_active
    }
  }
}"""
            // Variables are Unit because the id already sits in the query text. Nothing else
            // carries the id to the server.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<Unit>(variables = Unit, query = query)
            )
            // The request id comes from the swd-req-id response header and falls back to an empty
            // string when the header is absent. It is attached to every failure built from the
            // HTTP response below; the catch block uses its own fixed value instead.
            val requestId = response.response.headers["swd-req-id"] ?: ""
            // The body is read into a string once and reused for both the auth check and JSON
            // parsing. A null body sends the call to the HTTP-failure branch even on a 2xx status,
            // so a 200 with no body yields a Failure with code 200.
            val dataResponse = response.body?.string()
            // Both conditions must hold before the body is parsed. The if is used as an
            // expression, so the value of whichever branch runs becomes the method's return value.
            return if (response.response.isSuccessful && dataResponse != null) {
                // This is a plain substring test on the raw text, run before any JSON parsing, so
                // the auth failure is reported even when data is missing. The text is matched
                // anywhere in the body. The early return bypasses the enclosing if-expression and
                // reports code -1 with an AuthenticatorException and no payload.
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                // getJSONObject throws JSONException when data or the named field is missing, null
                // or not an object. For example, a body {"data":null,"errors":[...]} fails here.
                // The catch block then turns it into a code -1 failure, and the server's own error
                // text is not carried over.
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // Inside this branch, this parsed envelope shadows the outer HTTP response. The
                // anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds an AppFetchFlightDetailPayload for payload instead of a plain map.
                val response = Gson().fromJson<CommonResponse<AppFetchFlightDetailPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppFetchFlightDetailPayload?>>() {}.type
                )
                // success is the application-level flag from the envelope, separate from the HTTP
                // status. A reply with HTTP 200 whose envelope says success false still ends in
                // Failure.
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    // The envelope code is a string: "404" becomes 404, while "E12" or null become
                    // -1. The payload is kept on the error, so callers can still read whatever the
                    // server returned with the failure.
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                // This branch runs for a non-2xx status or a null body. Here response is the outer
                // HTTP response, so the error carries the HTTP status code and reason phrase, with
                // no payload.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine actually stops. Without this line,
            // a cancelled call would be reported as an ordinary Failure and the caller would keep
            // running.
            if (e is CancellationException) throw e
            // Every other exception becomes a Failure with code -1, an empty message and the
            // caught exception kept as e. This includes errors thrown by execute and the JSON or
            // Gson parse errors above.
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Loads the board for one airport. The payload holds an arrival section and a departure
     * section, each with a last_updated value and its own flight list; both lists request the same
     * fields.
     */
    override suspend fun appFetchFlightBoard(request: AppFetchFlightBoardRequest): ApiResult<AppFetchFlightBoardPayload?> {
        val name = "appFetchFlightBoard"
        try {
            // The airport code is escaped and inlined on the same line as the operation header.
            // The query ends in a doubled brace that closes both the field and the operation.
            val query = """query AppFetchFlightBoard { $name(airport_iata: "${graphQlString(request.airportIata)}") {
    success
    message
    code
    payload {
      arrival {
        last_updated
        flights {
          airlab_flight_id
          aot_flight_id
          number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          schedule_original_time
          duration_diff_date
          entrance
        }
      }
      departure {
        last_updated
        flights {
          airlab_flight_id
          aot_flight_id
          number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          schedule_original_time
          duration_diff_date
          entrance
        }
      }
    }
  }}"""
            // The request object is also passed as variables, while the query text still carries
            // airportIata inline and declares no variables of its own.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<AppFetchFlightBoardRequest>(variables = request, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                // The extracted subtree is turned back into a string with toString so that Gson
                // can read it. For a board with many flights, this means the same JSON is parsed
                // twice.
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // Both the arrival and departure sections land in one AppFetchFlightBoardPayload
                // object. The success and failure mapping that follows is the same as in the
                // detail fetch.
                val response = Gson().fromJson<CommonResponse<AppFetchFlightBoardPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppFetchFlightBoardPayload?>>() {}.type
                )
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Searches airports by keyword with paging. The result is a list of groups, each with a
     * group_name and its airports, or null when the server sends no payload.
     */
    override suspend fun appGetAirport(request: AppGetAirportRequest): ApiResult<List<AppGetAirportPayload>?> {
        val name = "appGetAirport"
        try {
            val query = """query AppGetAirport {
  $name(keyword: "${graphQlString(request.keyword)}", limit: ${request.limit}, offset: ${request.offset}) {
    success
    message
    code
    payload {
      group_name
      airports {
        airport_id
        airport_name
        airport_short_name
        airport_country
        airport_city
        airport_iata
        airport_icao
      }
    }
  }
}"""
            // The request is passed as variables as well as being inlined into the query text.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<AppGetAirportRequest>(variables = request, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // The target type is a nullable list, so the TypeToken must name
                // List<AppGetAirportPayload>. Only then does Gson build payload objects for each
                // group instead of maps.
                val response = Gson().fromJson<CommonResponse<List<AppGetAirportPayload>?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<List<AppGetAirportPayload>?>>() {}.type
                )
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    // When the envelope reports failure, any list payload is attached to the error
                    // unchanged.
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Sends a scanned code as a mutation and receives the matching flight in the payload. The
     * parameter named code does not reach any error code below. In the ApiError calls, code = is a
     * named argument of ApiError, and response.code reads the envelope field.
     */
    override suspend fun appScanBoardingPass(code: String): ApiResult<AppScanBoardingPassPayload?> {
        val name = "appScanBoardingPass"
        try {
            // If the text contains a quote, backslash or newline, graphQlString escapes it so the
            // value stays a single string literal. Every other character is sent unchanged.
            val query = """mutation AppScanBoardingPass {
  $name(code: "${graphQlString(code)}") {
    success
    message
    code
    payload {
      airlab_flight_id
      aot_flight_id
      number
      origin_airport_iata
      destination_airport_iata
      origin_airport_icao
      destination_airport_icao
      duration
      departure_delayed
      arrival_delayed
      baggage_belt
      departure_scheduled_at
      arrival_scheduled_at
      boarding_gate
      departure_terminal
      arrival_gate
      arrival_terminal
      status_remark
      status_remark_color
      aot_flight_active
      is_updated {
        status_remark
        departure_terminal
        boarding_gate
        arrival_terminal
        arrival_gate
        departure_date
        arrival_date
        departure_time
        arrival_time
      }
      origin_airport_name
      destination_airport_name
      airline_logo
      airline_logo_1_1
      is_added
      dep_date
      dep_time
      arr_date
      arr_time
      check_in_row
      new_update
      duration_diff_date
      entrance
      hash_information
      is_active
      arrival_flight_active
      departure_flight_active
      airline_name
      aircraft_name
      aircraft_capacity
      aircraft_iata
      aircraft_icao
      airline_iata
      airline_icao
    }
  }
}"""
            // Variables are Unit; the scanned text travels only inside the mutation string.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<Unit>(variables = Unit, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // The result is parsed as a single AppScanBoardingPassPayload object, not a list.
                // Its selection adds hash_information and aircraft and airline details beyond the
                // fields the board query requests.
                val response = Gson().fromJson<CommonResponse<AppScanBoardingPassPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppScanBoardingPassPayload?>>() {}.type
                )
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Fetches the my-flight lists, which take no arguments. The payload is split into active and
     * history sections, and each section is a list of groups with a date_title and their flights.
     */
    override suspend fun appFetchMyFlight(): ApiResult<AppFetchMyFlightPayload?> {
        val name = "appFetchMyFlight"
        try {
            val query = """query AppFetchMyFlight {
  $name {
    success
    message
    code
    payload {
      active {
        date_title
        flights {
          airlab_flight_id
          aot_flight_id
          flight_number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          duration_diff_date
          entrance
          status_check_point {
            current_status
            status_list
          }
          aircraft_iata
          aircraft_icao
          airline_iata
          airline_icao
          departure_gate
          check_in_counter
          arrival_belt
          arrival_belt1_first_bag_scheduled_at
          arrival_belt1_last_bag_scheduled_at
          arrival_belt1_first_bag_actual_at
          arrival_belt1_last_bag_actual_at
          arrival_belt2_first_bag_scheduled_at
          arrival_belt2_last_bag_scheduled_at
          arrival_belt2_first_bag_actual_at
          arrival_belt2_last_bag_actual_at
          aircraft_name
          aircraft_capacity
          airline_name
          origin_airport_short_name
          origin_airport_country
          origin_airport_city
          destination_airport_short_name
          destination_airport_country
          destination_airport_city
          status_label
        }
      }
      history {
        date_title
        flights {
          airlab_flight_id
          aot_flight_id
          flight_number
          origin_airport_iata
          destination_airport_iata
          origin_airport_icao
          destination_airport_icao
          duration
          departure_delayed
          arrival_delayed
          baggage_belt
          departure_scheduled_at
          arrival_scheduled_at
          boarding_gate
          departure_terminal
          arrival_gate
          arrival_terminal
          status_remark
          status_remark_color
          aot_flight_active
          is_updated {
            status_remark
            departure_terminal
            boarding_gate
            arrival_terminal
            arrival_gate
            departure_date
            arrival_date
            departure_time
            arrival_time
          }
          origin_airport_name
          destination_airport_name
          airline_logo
          airline_logo_1_1
          is_added
          dep_date
          dep_time
          arr_date
          arr_time
          check_in_row
          new_update
          duration_diff_date
          entrance
          status_check_point {
            current_status
            status_list
          }
          aircraft_iata
          aircraft_icao
          airline_iata
          airline_icao
          departure_gate
          check_in_counter
          arrival_belt
          arrival_belt1_first_bag_scheduled_at
          arrival_belt1_last_bag_scheduled_at
          arrival_belt1_first_bag_actual_at
          arrival_belt1_last_bag_actual_at
          arrival_belt2_first_bag_scheduled_at
          arrival_belt2_last_bag_scheduled_at
          arrival_belt2_first_bag_actual_at
          arrival_belt2_last_bag_actual_at
          aircraft_name
          aircraft_capacity
          airline_name
          origin_airport_short_name
          origin_airport_country
          origin_airport_city
          destination_airport_short_name
          destination_airport_country
          destination_airport_city
          status_label
        }
      }
    }
  }
}"""
            val response = sawasdeeService.execute(
                request = GraphQlRequest<Unit>(variables = Unit, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // Both sections share one selection, which includes status_check_point with
                // current_status and status_list. They are parsed together into one
                // AppFetchMyFlightPayload.
                val response = Gson().fromJson<CommonResponse<AppFetchMyFlightPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppFetchMyFlightPayload?>>() {}.type
                )
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Runs the add mutation for one flight id. On success, the payload holds only count_active,
     * exactly as the server returned it.
     */
    override suspend fun appAddUserFlight(flightId: String): ApiResult<AppAddUserFlightPayload?> {
        val name = "appAddUserFlight"
        try {
            val query = """mutation AppAddUserFlight {
  $name(flight_id: "${graphQlString(flightId)}") {
    success
    message
    code
    payload {
      count_active
    }
  }
}"""
            val response = sawasdeeService.execute(
                request = GraphQlRequest<Unit>(variables = Unit, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // A Success whose payload is null gives the caller no count_active, so code that
                // reads the count must allow null.
                val response = Gson().fromJson<CommonResponse<AppAddUserFlightPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppAddUserFlightPayload?>>() {}.type
                )
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    // A rejected add still attaches the envelope payload to the error, so any
                    // count_active the server sent with the failure stays available.
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Searches flights by origin, destination, flight number and schedule date, with paging. The
     * result is a flat list of flights rather than grouped sections, or null.
     */
    override suspend fun appSearchFlight(request: AppSearchFlightRequest): ApiResult<List<AppSearchFlightPayload>?> {
        val name = "appSearchFlight"
        try {
            val query = """query AppSearchFlight {
  $name(from: "${graphQlString(request.from)}", to: "${graphQlString(request.to)}", flight_number: "${graphQlString(request.flightNumber)}", schedule_date: "${graphQlString(request.scheduleDate)}", limit: ${request.limit}, offset: ${request.offset}) {
    success
    message
    code
    payload {
      aot_flight_id
      aot_flight_active
      flight_number
      flight_number_for_search
      origin_airport_iata
      origin_airport_icao
      destination_airport_iata
      destination_airport_icao
      status_remark
      status_remark_color
      aircraft_iata
      aircraft_icao
      airline_iata
      airline_icao
      departure_terminal
      departure_gate
      check_in_counter
      arrival_terminal
      arrival_belt
      arrival_belt1_first_bag_scheduled_at
      arrival_belt1_last_bag_scheduled_at
      arrival_belt1_first_bag_actual_at
      arrival_belt1_last_bag_actual_at
      arrival_belt2_first_bag_scheduled_at
      arrival_belt2_last_bag_scheduled_at
      arrival_belt2_first_bag_actual_at
      arrival_belt2_last_bag_actual_at
      aircraft_name
      aircraft_capacity
      airline_name
      airline_logo
   airline_logo_1_1
   origin_airport_name
      origin_airport_short_name
      origin_airport_country
      origin_airport_city
      destination_airport_name
      destination_airport_short_name
      destination_airport_country
      destination_airport_city
      entrance
      is_added
      status_label
      dep_date
      dep_time
      arr_date
      arr_time
      arrival_flight_active
      departure_flight_active
      airlab_flight_id
      is_updated {
        status_remark
        departure_terminal
        boarding_gate
        arrival_terminal
        arrival_gate
        departure_date
        arrival_date
        departure_time
        arrival_time
      }
 duration_diff_date
   }
  }
}"""
            // As in the board and airport calls, the request is also passed as variables.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<AppSearchFlightRequest>(variables = request, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // The result is parsed as a nullable list of AppSearchFlightPayload. This is the
                // only selection in this class that requests flight_number_for_search.
                val response = Gson().fromJson<CommonResponse<List<AppSearchFlightPayload>?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<List<AppSearchFlightPayload>?>>() {}.type
                )
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Pages through share templates. The payload holds a count and templateData entries, each with
     * image details, a content text color and created and updated timestamps.
     */
    override suspend fun appFetchShareFlightTemplates(request: AppFetchShareFlightTemplateRequest): ApiResult<AppFetchShareFlightTemplatesPayload?> {
        val name = "appFetchShareFlightTemplates"
        try {
            val query = """query AppFetchShareFlightTemplates{
  $name(limit: ${request.limit}, offset: ${request.offset}) {
    success
    message
    code
    payload {
      count
      templateData {
        template_id
        image {
          image_name
          image_url
          image_thumbnail
        }
        content {
          color_text_content
        }
        created_at
        updated_at
      }
    }
  }
}"""
            // Variables are Unit even though a request object exists, because its limit and offset
            // are already in the query text.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<Unit>(variables = Unit, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                // templateData is camel case in the selection, while the other keys use snake
                // case. Gson fills that part of the payload only if the payload class maps a field
                // to that exact key.
                val response = Gson().fromJson<CommonResponse<AppFetchShareFlightTemplatesPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppFetchShareFlightTemplatesPayload?>>() {}.type
                )
                // On success, count and templateData are returned together. The count is whatever
                // the server sent and is not checked against the list size here.
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Counterpart of appAddUserFlight: runs the remove mutation for one flight id and returns
     * count_active in the payload.
     */
    override suspend fun appRemoveMyFlight(flightId: String): ApiResult<AppRemoveMyFlightPayload?> {
        val name = "appRemoveMyFlight"
        try {
            val query = """mutation AppRemoveMyFlight {
  $name(flight_id: "${graphQlString(flightId)}") {
    success
    message
    code
    payload {
      count_active
    }
  }
}"""
            // Variables are Unit; the id is sent only inside the mutation text.
            val response = sawasdeeService.execute(
                request = GraphQlRequest<Unit>(variables = Unit, query = query)
            )
            val requestId = response.response.headers["swd-req-id"] ?: ""
            val dataResponse = response.body?.string()
            return if (response.response.isSuccessful && dataResponse != null) {
                if (dataResponse.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }
                val jsonResult = JSONObject(dataResponse)
                    .getJSONObject("data")
                    .getJSONObject(name).toString()
                val response = Gson().fromJson<CommonResponse<AppRemoveMyFlightPayload?>>(
                    jsonResult,
                    object : TypeToken<CommonResponse<AppRemoveMyFlightPayload?>>() {}.type
                )
                // Success data is the AppRemoveMyFlightPayload exactly as parsed, or null if the
                // server sent no payload.
                if (response.success) {
                    ApiResult.Success(
                        data = response.payload
                    )
                } else {
                    // A rejected removal keeps the server's message and payload on the error. A
                    // missing or non-numeric code becomes -1.
                    ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // As in every method here, a failure from the catch carries a fixed request id instead
            // of the header value. Any swd-req-id already read is therefore not reported once an
            // exception is thrown.
            return ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

}
