/*
 * Turns tapped items from several payload types (banners, shortcuts, content items, airport
 * facilities, support layout) into navigation. Each payload-specific openWebView overload copies
 * that payload's action, title, url and id into a private WebViewModel, replacing nulls with empty
 * strings, and passes it to checkNavigate. checkNavigate switches on the action string to launch a
 * deep link, an activity looked up by class name, an external ACTION_VIEW intent or a privilege
 * detail screen. Two further entry points skip the action switch and open the in-app web view or a
 * Custom Tab directly. The class keeps no state of its own; the remote-config content URL is read
 * again on every call.
 */
package com.elroren.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.elroren.common.navigation.NavigateActivity
import com.elroren.model.enum_model.ContentActionEnum
import com.elroren.model.payload.AirportFacilityList
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.ContentShortcutPayload
import com.elroren.model.share.ContentItem
import com.elroren.resource.R

import javax.inject.Inject

class WebViewManager @Inject constructor(
    private val deepLinkManager: DeepLinkManager,
    private val remoteConfig: RemoteConfigPreference
) {
    /**
     * contentId stays null when bannerVariable or its id is null, whereas the shortcut and
     * content-item overloads substitute an empty string, so the CONTENT_CATEGORY and CONTENT
     * extras can carry null here.
     */
    fun openWebView(context: Context, data: AppFetchAppBannerPayload) {
        checkNavigate(
            context, WebViewModel(
                action = data.bannerAction ?: "",
                title = data.title ?: "",
                url = data.bannerVariable?.url ?: "",
                contentId = data.bannerVariable?.id,
                remoteConfigUrl = remoteConfig.contentUrl
            )
        )
    }

    fun openWebView(context: Context, data: ContentShortcutPayload) {
        checkNavigate(
            context, WebViewModel(
                action = data.shortcut_action ?: "",
                title = data.shortcut_name ?: "",
                url = data.shortcut_variable?.url ?: "",
                contentId = data.shortcut_variable?.id ?: "",
                remoteConfigUrl = remoteConfig.contentUrl
            )
        )
    }

    fun openWebView(
        context: Context,
        data: ContentItem
    ) {
        checkNavigate(
            context, WebViewModel(
                action = data.contentAction ?: "",
                title = data.contentTitle ?: "",
                url = data.contentVariable?.url ?: "",
                contentId = data.contentVariable?.id ?: "",
                remoteConfigUrl = remoteConfig.contentUrl
            )
        )
    }

    fun openWebView(context: Context, data: AirportFacilityList) {
        checkNavigate(
            context, WebViewModel(
                action = data.facility_action ?: "",
                title = data.facility_title ?: "",
                url = data.facility_variable?.url ?: "",
                contentId = data.facility_variable?.id,
                remoteConfigUrl = remoteConfig.contentUrl
            )
        )
    }

    /**
     * Accepts a null payload; every field then collapses to an empty string, so checkNavigate
     * receives an empty action, title and url.
     */
    fun openWebView(context: Context, data: AppFetchSupportLayoutPayload?) {
        checkNavigate(
            context,
            WebViewModel(
                action = data?.userSupportAction ?: "",
                title = data?.userSupportTitle ?: "",
                url = data?.userSupportVariable?.url ?: "",
                contentId = data?.userSupportVariable?.id,
                remoteConfigUrl = remoteConfig.contentUrl
            )
        )
    }


    /**
     * remoteConfigUrl is a snapshot of remoteConfig.contentUrl taken when the overload runs; only
     * the CONTENT branch reads it.
     */
    private data class WebViewModel(
        val action: String,
        val title: String,
        val url: String,
        val contentId: String? = null,
        val remoteConfigUrl: String? = null,
    )

    /**
     * The action is compared with each ContentActionEnum value's toString(); a string that matches
     * none falls through the when without launching anything. FLIGHT, TRANSLATE, CONTENT_CATEGORY,
     * INTERNAL_URL and SAWASDEEPASS resolve their activities with Class.forName outside any try,
     * so a missing class or failed start propagates to the caller, while EXTERNAL_URL, CONTENT and
     * PRIVILEGE swallow exceptions.
     */
    private fun checkNavigate(context: Context, data: WebViewModel) {
        when (data.action) {
            ContentActionEnum.DEEP_LINK.toString() -> {
                // For this action the payload's url field holds the deep link itself.
                deepLinkManager.launch(context, Uri.parse(data.url))
            }

            ContentActionEnum.FLIGHT.toString() -> {
                val intent = Intent(
                    context,
                    Class.forName("com.elroren.flight.ui.flight.FlightActivity")
                )
                context.startActivity(intent)
            }

            ContentActionEnum.TRANSLATE.toString() -> {
                val intent = Intent(
                    context,
                    Class.forName("com.elroren.translate.ui.translate.CameraTranslateActivity")
                )
                context.startActivity(intent)
            }

            ContentActionEnum.CONTENT_CATEGORY.toString() -> {
                val intent = Intent(
                    context,
                    Class.forName("com.elroren.content.ContentActivity")
                )
                // The key is a literal rather than a companion constant; the value may be null for
                // banner, facility and support payloads.
                intent.putExtra("content_category_id", data.contentId)
                context.startActivity(intent)
            }

            ContentActionEnum.INTERNAL_URL.toString() -> {
                val intent = Intent(
                    context,
                    Class.forName("com.elroren.webview.ui.AgentWebViewActivity")
                )
                // INTERNAL_URL and CONTENT open the same activity, but this branch passes the
                // payload's own url.
                intent.putExtra(WEB_VIEW_TITLE, data.title)
                intent.putExtra(WEB_VIEW_URL, data.url)
                context.startActivity(intent)
            }

            ContentActionEnum.SAWASDEEPASS.toString() -> {
                val intent = Intent(
                    context,
                    Class.forName("com.elroren.webview.ui.sawasdee_pass.SawasdeePassActivity")
                )
                intent.putExtra(WEB_VIEW_TITLE, data.title)
                intent.putExtra(WEB_VIEW_URL, data.url)
                context.startActivity(intent)
            }

            ContentActionEnum.EXTERNAL_URL.toString() -> {
                try {
                    // ACTION_VIEW hands the url to whichever app claims it; if none can, the
                    // exception is caught and nothing opens, with no signal to the caller.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(data.url)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            ContentActionEnum.CONTENT.toString() -> {
                try {
                    val intent = Intent(
                        context,
                        Class.forName("com.elroren.webview.ui.AgentWebViewActivity")
                    )
                    intent.putExtra(WEB_VIEW_TITLE, data.title)
                    // The page address comes from remote config rather than the payload, and the
                    // payload's id travels alongside under GTT_CONTENT_ID.
                    intent.putExtra(WEB_VIEW_URL, data.remoteConfigUrl)
                    intent.putExtra(GTT_CONTENT_ID, data.contentId)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            ContentActionEnum.PRIVILEGE.toString() -> {
                try {
                    // The intent is built by NavigateActivity.Privilege.detail from contentId,
                    // which may be null or empty depending on the payload.
                    context.startActivity(
                        NavigateActivity.Privilege.detail(
                            context = context,
                            id = data.contentId,
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Bypasses the action switch entirely. gttContentId defaults to an empty string, so the extra
     * is always present. The literal key matches GTT_CONTENT_ID. Nothing here is wrapped in a try.
     */
    fun openWebView(context: Context, title: String, url: String, gttContentId: String = "") {
        val intent = Intent(
            context,
            Class.forName("com.elroren.webview.ui.AgentWebViewActivity")
        )
        intent.putExtra(WEB_VIEW_TITLE, title)
        intent.putExtra(WEB_VIEW_URL, url)
        intent.putExtra("gtt_content_id", gttContentId)
        context.startActivity(intent)
    }

    /**
     * The white navigation bar and toolbar colours are registered only for COLOR_SCHEME_DARK, so
     * the light scheme keeps the builder's default colours. setShowTitle(true) displays the page
     * title instead of only the URL.
     */
    fun openChromeCustomTab(context: Context, url: String) {
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent
            .Builder()
            .setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_DARK,
                CustomTabColorSchemeParams.Builder()
                    .setNavigationBarColor(ContextCompat.getColor(context, R.color.white))
                    .setToolbarColor(ContextCompat.getColor(context, R.color.white))
                    .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.white))
                    .build()
            )
            .apply {
                setShowTitle(true)
            }
            .build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    /**
     * Intent extra keys. WEB_VIEW_TITLE and WEB_VIEW_URL are shared by the INTERNAL_URL,
     * SAWASDEEPASS and CONTENT branches and the direct openWebView, so renaming them changes what
     * those activities receive.
     */
    companion object {
        const val WEB_VIEW_TITLE = "title"
        const val WEB_VIEW_URL = "url"
        const val GTT_CONTENT_ID = "gtt_content_id"
        const val PRIVILEGE_ID = "privilege_id"
    }
}
