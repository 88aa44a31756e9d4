/*
 * Covers privilege browsing, the detail screen with redeeming, the voucher route argument with its
 * codes, and how the loading placeholder draws. The view-model tests build each view model by hand
 * over TaxiTestSupport's repository on a fresh StubServer. They gather detail events on a
 * Default-dispatcher scope and poll state or events with idleUntil, and tearDown cancels that
 * scope before closing the server. The voucher test rebuilds the screen argument, reads it back,
 * then decodes the drawn QR code and barcode with ZXing. The drawing test hosts the placeholder in
 * a bare ComponentActivity and reads its pixels.
 */
package com.elroren.privilege

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.drawToBitmap
import com.elroren.privilege.screen.list.component.PrivilegeHolder
import com.elroren.common.base.Result
import com.elroren.common.extension.generateBarcode
import com.elroren.common.extension.generateQRCode
import com.elroren.common.utils.Localize
import com.elroren.privilege.model.PrivilegeVoucherModel
import com.elroren.privilege.nav.PrivilegeScreen
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel.PrivilegeDetailEvent
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel.PrivilegeDetailUiState
import com.elroren.privilege.screen.list.PrivilegeListViewModel
import com.elroren.shared.utils.fromNavStringArgs
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchPrivilegeUseCase
import com.elroren.usecase.privilege.AppFetchPrivilegeDetailUseCase
import com.elroren.usecase.privilege.AppPrivilegeRedeemUseCase
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.time.Duration

/** P1 browse privileges, P2 privilege detail and redeem, P3 the voucher's QR code and barcode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivilegeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    /**
     * Event collectors live here, and cancelling this scope in tearDown stops them before the
     * server closes.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    private fun detailViewModel() = PrivilegeDetailViewModel(
        Localize(app.preference), app.preference,
        AppFetchPrivilegeDetailUseCase(app.repository), AppPrivilegeRedeemUseCase(app.repository)
    )

    /**
     * A thread-safe list is used because collection runs on a Default thread while the test thread
     * reads; each test calls this before fetching or redeeming.
     */
    private fun PrivilegeDetailViewModel.events() = CopyOnWriteArrayList<PrivilegeDetailEvent>().also { events ->
        scope.launch { onPrivilegeDetailEvent.collect { events.add(it) } }
    }

    @Test
    fun browsePrivilegesListsThePublishedOnes() {
        // There is no signUp here, since the list loads without a signed-in member.
        val vm = PrivilegeListViewModel(Localize(app.preference), app.preference, AppFetchPrivilegeUseCase(app.repository))
        vm.fetchPrivilege()
        app.idleUntil { vm.stateUi.value is PrivilegeListViewModel.StateUi.OnSuccess }
        val list = (vm.stateUi.value as PrivilegeListViewModel.StateUi.OnSuccess).data
        // Four privileges come back in id order with the expired one last, so the list keeps
        // expired entries.
        assertEquals(listOf("101", "102", "103", "104"), list.map { it.privilegeId })
        assertEquals("expired", list.last().privilegeStatus)
    }

    @Test
    fun redeemAFreePrivilegeThenASecondRedeemIsRefused() {
        app.signUp()
        val vm = detailViewModel()
        val events = vm.events()
        vm.fetchPrivilegeDetail("101")
        app.idleUntil { vm.uiState.value is PrivilegeDetailUiState.Success }
        val detail = (vm.uiState.value as PrivilegeDetailUiState.Success).payload
        assertEquals("available", detail.privilegeStatus)
        assertEquals("One free coffee", vm.voucherDescription.value)

        vm.privilegeRedeem("101")
        app.idleUntil { events.isNotEmpty() }
        // The first redeem yields exactly one OnRedeemSuccess, whose voucher carries a non-empty
        // code value.
        val voucher = (events.single() as PrivilegeDetailEvent.OnRedeemSuccess).payload
        assertTrue(voucher.privilegeVoucherCodeValue.orEmpty().isNotEmpty())

        vm.privilegeRedeem("101")
        app.idleUntil { events.size == 2 }
        val refused = events.last() as PrivilegeDetailEvent.OnRedeemError
        // The expected text comes from the same localize lookup, so the assert holds in whichever
        // language the preference selects.
        assertEquals(vm.localize.byKey("privilege_already_redeem"), refused.errorMessage)
    }

    @Test
    fun anUnknownPrivilegeReportsTheDetailErrorAndAnExpiredOneIsNotRedeemed() {
        app.signUp()
        val vm = detailViewModel()
        val events = vm.events()
        vm.fetchPrivilegeDetail("999")
        app.idleUntil { events.isNotEmpty() }
        assertEquals(PrivilegeDetailEvent.OnPrivilegeDetailError, events.single())
        // After the detail error the state stays Loading, because no failure state replaces it.
        assertTrue(vm.uiState.value is PrivilegeDetailUiState.Loading)

        // Privilege 104 is the expired one from the list; it is refused with the expired text, and
        // the earlier error event stays first.
        vm.privilegeRedeem("104")
        app.idleUntil { events.size == 2 }
        assertEquals(vm.localize.byKey("privilege_expired_details"), (events.last() as PrivilegeDetailEvent.OnRedeemError).errorMessage)
    }

    @Test
    fun theVoucherScreenArgumentCarriesTheCodesItDraws() {
        app.signUp()
        // Redeeming through the use case gives the codes the server issued, which the voucher must
        // carry through the route.
        val redeemed = (kotlinx.coroutines.runBlocking { AppPrivilegeRedeemUseCase(app.repository)("101") }
                as Result.Success).data
        // what PrivilegeDetailRoute hands to the voucher screen, read back as PrivilegeNavGraph does
        val route = PrivilegeScreen.PrivilegeVoucherScreen.setArg(
            PrivilegeVoucherModel(redeemed.privilegeVoucherCode, redeemed.privilegeVoucherCodeValue, "One free coffee", null)
        )
        // substringAfter("/") keeps what follows the first slash, the encoded argument, which
        // Uri.decode and fromNavStringArgs turn back into the model.
        val voucher = Uri.decode(route.substringAfter("/")).fromNavStringArgs(PrivilegeVoucherModel::class.java)
        assertEquals("One free coffee", voucher.voucherDescription)

        // Each code is drawn from the model read back from the route and then decoded again, so a
        // value lost on the way shows up as a mismatch.
        assertEquals(redeemed.privilegeVoucherCodeValue, decode(generateQRCode(voucher.voucherCodeValue!!, 320)))
        assertEquals(redeemed.privilegeVoucherCode, decode(generateBarcode(voucher.voucherCode!!, 600, 120)))
    }

    /**
     * Native graphics mode makes Robolectric draw real pixels, which the bitmap check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLoadingListDrawsPlaceholderCards() {
        // A bare ComponentActivity hosts the placeholder alone, with no view model or server.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent {
            Box(Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.White)) { PrivilegeHolder() }
        }
        // the cards' borders and grey shimmer blocks stand out on the white page
        compose.waitUntil(20_000) {
            // Each poll moves the main looper on 50 ms so composition and layout can proceed; the
            // wait gives up after 20 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val root = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            // drawToBitmap is only reached once the root is laid out, and any pixel other than
            // pure white ends the wait.
            root.isLaidOut && root.drawToBitmap().let { shot ->
                IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }.any { it != Color.WHITE }
            }
        }
        // Removing the content view detaches the composition, so it stays out of later Compose
        // tests.
        host.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Pixels are copied row by row into an ARGB array, which RGBLuminanceSource turns into
        // grey levels.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader the image holds only the code; if no code is found, decode
        // throws and the test fails.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
