/*
 * Exercises ContentListViewModel against a StubServer: listing a category's contents per airport
 * and sub-category with paging, and opening a content's page through its WebViewManager. The view
 * model is wired by hand from use cases sharing the TaxiTestSupport repository, and from one
 * RemoteConfigPreference and Localize that the WebViewManager and DeepLinkManager also share. Each
 * step waits with app.idleUntil until the view model's state or lists reach the expected shape.
 * The second test stores the server's remote config first, because the content page's address
 * comes from it.
 */
package com.elroren.content

import android.app.Activity
import android.app.Application
import com.elroren.common.base.Result
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.WebViewManager
import com.elroren.content.screen.list.ContentListViewModel
import com.elroren.content.screen.list.ContentListViewModel.ContentStateUi
import com.elroren.content.screen.list.ContentListViewModel.SubCategoryStateUi
import com.elroren.taxi.TaxiTestSupport
import com.elroren.usecase.AppFetchRemoteConfigUseCase
import com.elroren.webview.ui.AgentWebViewActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import com.elroren.usecase.content.AppFetchContentCategoryDetailUseCase
import com.elroren.usecase.content.AppFetchContentSubCategoryV2UseCase
import com.elroren.usecase.content.AppFetchContentUseCase
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** C1: the contents of a category by airport and sub-category, a page at a time; C2: a content's detail page with its links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentListViewModelTest {
    private val server = StubServer.start().useForApp()

    @After
    fun tearDown() = server.close()

    private val app = TaxiTestSupport(server)
    private val remoteConfig = RemoteConfigPreference(app.context)
    private val localize = Localize(app.preference)
    /**
     * remoteConfig is the same object later read through vm.remoteConfig, so whatever the test
     * stores there reaches openWebView.
     */
    private val vm = ContentListViewModel(
        AppFetchAotSiteUseCase(app.repository), AppFetchContentCategoryDetailUseCase(app.repository),
        AppFetchContentSubCategoryV2UseCase(app.repository), AppFetchContentUseCase(app.repository),
        remoteConfig, localize,
        WebViewManager(DeepLinkManager("sawasdee", "sawasdee.app", "airportthai.app", app.preference, remoteConfig, localize), remoteConfig),
        SawasdeeSingleton(),
    )

    @Test
    fun categoryListsBySubCategoryAndLoadsTheNextPage() {
        // One content per page makes the second fetch at 477 a real next page.
        vm.limit = 1
        vm.fetchInit(1)
        // Both the content state and the sub-category state must succeed; either alone can arrive
        // first.
        app.idleUntil { vm.contentStateUi.value == ContentStateUi.OnSuccess && vm.subCategoryStateUi.value is SubCategoryStateUi.OnSuccess }
        assertEquals("BKK", vm.airportSiteSelected.get()?.iata_code)
        // "all" first, then the category's sub-categories that have contents at BKK
        assertEquals(listOf(null, 11, 12), (vm.subCategoryStateUi.value as SubCategoryStateUi.OnSuccess).data.map { it.contentSubCategoryId })
        // With a limit of 1, a maximum of 2 and 1 loaded item mean one more page remains.
        assertEquals(2, vm.contentMaxSize)
        assertEquals(1, vm.contentsData.size)

        // isLoadMore appends to contentsData instead of replacing it, so the titles keep server
        // order.
        vm.fetchContent(null, isLoadMore = true)
        app.idleUntil { vm.contentsData.size == 2 }
        assertEquals(listOf("Thai Kitchen", "Duty Free"), vm.contentsData.map { it.contentTitle })

        val shops = (vm.subCategoryStateUi.value as SubCategoryStateUi.OnSuccess).data.first { it.contentSubCategoryId == 12 }
        // Choosing sub-category 12 replaces the list and its total: one item, maximum 1.
        vm.selectSubCategory(shops)
        app.idleUntil { vm.contentsData.size == 1 && vm.contentMaxSize == 1 }
        assertEquals("Duty Free", vm.contentsData.single().contentTitle)
    }

    @Test
    fun aContentOpensItsDetailPageWithItsLinks() {
        // the remote config as the splash stores it
        val config = runBlocking { (AppFetchRemoteConfigUseCase(app.repository).execute(Unit) as Result.Success).data }
        // The key-value list becomes one JSON object; if a key repeats, associate keeps its last
        // value.
        remoteConfig.remoteConfig = Gson().toJson(config!!.associate { it.key to it.value })
        vm.fetchInit(1)
        app.idleUntil { vm.contentStateUi.value == ContentStateUi.OnSuccess }
        val item = vm.contentsData.first()

        // what ContentListScreen does on a tap
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.webViewManager.openWebView(activity, item.contentTitle.orEmpty(), vm.remoteConfig.contentUrl, item.contentId.orEmpty())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AgentWebViewActivity::class.java.name, intent.component?.className)
        // the page the web view loads, with the header AgentWebViewActivity adds
        val page = OkHttpClient().newCall(
            Request.Builder().url(intent.getStringExtra("url")!!).header("gtt_content_id", intent.getStringExtra("gtt_content_id")!!).build()
        ).execute().use { it.body!!.string() }
        // The page is the assertion's message, so a failure prints what was served.
        assertTrue(page, page.contains("<h1>Thai Kitchen</h1>") && page.contains("href=\"tel:+6621234567\"") && page.contains("href=\"mailto:"))
    }
}
