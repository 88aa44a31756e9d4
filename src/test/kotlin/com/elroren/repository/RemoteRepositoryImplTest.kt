/*
 * Runs RemoteRepositoryImpl over Retrofit against an OkHttp MockWebServer, so each test queues raw
 * replies and inspects the HTTP request actually sent. Replies are served in the order they were
 * queued, one per call, which failuresBecomeErrors relies on to step through four failure kinds in
 * sequence. The checks cover typed payload parsing, a success without a payload, how business,
 * authorization, HTTP and malformed-JSON failures are mapped to Result.Error, and how values are
 * written into the GraphQL query text.
 */
package com.elroren.repository

import android.accounts.AuthenticatorException
import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppFetchContentSubCategoryV2Request
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.network.SawasdeeService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** RemoteRepositoryImpl and handleResult against real HTTP replies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteRepositoryImplTest {
    /**
     * A new server for each test instance, shut down in tearDown.
     */
    private val server = MockWebServer()
    private val repository = RemoteRepositoryImpl(
        Retrofit.Builder().baseUrl(server.url("/graphql/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(SawasdeeService::class.java)
    )
    /**
     * The quote inside the flight number tests how the value is escaped when it is inlined into
     * the query.
     */
    private val search = AppSearchFlightRequest(from = "", to = "", flightNumber = "TG\"1", scheduleDate = "2026-12-16", limit = 10, offset = 0)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each call queues one reply; the status defaults to 200.
     */
    private fun reply(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun successParsesTypedPayloadAndPostsTheInlinedQuery() = runBlocking {
        reply("""{"data":{"appSearchFlight":{"success":true,"code":"200","message":"","payload":[{"aot_flight_id":"F1","flight_number":"TG1","is_added":true}]}}}""")

        val result = repository.appSearchFlight(search)

        val flight: AppSearchFlightPayload = (result as Result.Success).data.single()
        assertEquals("F1", flight.aotFlightId)
        assertEquals(true, flight.isAdded)
        // takeRequest returns the request that produced the reply just consumed.
        val request = server.takeRequest()
        // Every operation posts to the same GraphQL base path.
        assertEquals("POST /graphql/ HTTP/1.1", request.requestLine)
        val posted = JSONObject(request.body.readUtf8())
        // In this raw string the backslash is literal, so the query must contain the value with
        // its quote escaped, inside quotes; the query is also used as the failure message.
        assertTrue(posted.getString("query"), posted.getString("query").contains("""flight_number: "TG\"1""""))
    }

    @Test
    fun successWithoutPayloadStillSucceeds() = runBlocking {
        reply("""{"data":{"appUpdateProfile":{"success":true,"code":"200","message":"updated"}}}""")

        assertTrue(repository.appUpdateProfile(AppUpdateProfileRequest()) is Result.Success)
    }

    @Test
    fun failuresBecomeErrors() = runBlocking {
        reply("""{"data":{"appSearchFlight":{"success":false,"code":"FLIGHT_NOT_FOUND","message":"no flight","payload":null}}}""")
        // A reply with success false becomes a CommonException carrying the body's code and
        // message.
        val refused = (repository.appSearchFlight(search) as Result.Error).exception as CommonException
        assertEquals("FLIGHT_NOT_FOUND", refused.code)
        assertEquals("no flight", refused.message)

        reply("""{"errors":[{"message":"AUTHORIZATION_FAILED"}],"data":null}""")
        // A GraphQL errors array naming AUTHORIZATION_FAILED becomes an AuthenticatorException.
        assertTrue((repository.appSearchFlight(search) as Result.Error).exception is AuthenticatorException)

        reply("oops", code = 500)
        val http = (repository.appSearchFlight(search) as Result.Error).exception as CommonException
        // A 500 with a body that is not JSON still gives an error, with the HTTP status as its
        // code.
        assertEquals("500", http.code)

        reply("""{"data":{"appSearchFlight":""")
        // Truncated JSON has to come back as a Result.Error rather than throw out of the call.
        assertTrue(repository.appSearchFlight(search) is Result.Error)
    }

    @Test
    fun subCategoriesPostTheAirportCodeAsAString() = runBlocking {
        reply("""{"data":{"appFetchContentSubCategoryV2":{"success":true,"message":"","payload":[]}}}""")

        assertTrue(repository.appFetchContentSubCategoryV2(AppFetchContentSubCategoryV2Request(1, "BKK")) is Result.Success)
        val query = JSONObject(server.takeRequest().body.readUtf8()).getString("query")
        // The airport code must reach the query as a quoted string.
        assertTrue(query, query.contains("""airport_iata: "BKK""""))
    }
}
