/*
 * Lays out the home screen's top area in a ConstraintLayout: a hero banner at the top, a shortcut
 * panel stacked beneath it, a search bar and a welcome banner each centred on the bottom edge of
 * the banner or panel above, and a notification icon near the top-end corner. Each state goes
 * straight to its section and each callback is passed down, two of them wrapped in forwarder
 * objects.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout

import com.elroren.home.ui.home.component.ShortCutSection
import com.elroren.home.ui.home.screen.HomeViewModel
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchContentShortcutPayload

import com.elroren.shared.component.modifier.onClickable as debounceClickable
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.resource.R
import section.SearchBarSection
import section.WelcomeBannerSection
import com.elroren.theme.AppColor
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100

/**
 * With only a modifier given, each section gets its loading state, the dot stays hidden and every
 * callback does nothing.
 */
@Composable
fun TopSection(
    modifier: Modifier,
    localizer: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    bannerState: HomeViewModel.BannerState = HomeViewModel.BannerState.BannerLoadingState,
    shortcutState: HomeViewModel.ShortcutState = HomeViewModel.ShortcutState.ShortcutLoadingState,
    welcomeState: HomeViewModel.WelcomeBannerState = HomeViewModel.WelcomeBannerState.WelcomeBannerLoadingState,
    showIndicator: Boolean = false,

    onNotificationClick: () -> Unit = {},
    onAirportClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onBannerClick: (AppFetchAppBannerPayload) -> Unit = {},
    onShortcutClick: (AppFetchContentShortcutPayload, Int) -> Unit = { _, _ -> },
    onWelcomeBannerClick: (AppFetchAppBannerPayload) -> Unit = {},
    onSectionPositioned: (LayoutCoordinates) -> Unit = {},
    onLinkClick: (AppFetchAppBannerPayload) -> Unit = {}
) {
    // Children draw in declaration order, so where sections overlap a later one paints over an
    // earlier one unless zIndex says otherwise.
    ConstraintLayout(modifier = modifier) {
        val (heroBanner, searchBar, shortcut, welcomeBanner, notification) = createRefs()

        // zIndex(1f) lifts this box above every sibling at the default zIndex, so sections
        // declared after it cannot paint over it.
        Box(
            modifier = Modifier
                .constrainAs(notification, HeaderAnchorConstraint)
                .debounceClickable(onClick = ClickForwarder(onNotificationClick))
                .zIndex(1f)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_noti),
                contentDescription = "",
                tint = AppColor.NeutralWhite
            )
            // 8dp dot at the icon box's top-end corner, drawn over the icon since it follows it.
            if (showIndicator) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(Color(0xFFFC4B50), CircleShape)
                        .align(Alignment.TopEnd)
                )
            }
        }

        // Only its top is constrained; the shortcut panel and search bar are positioned from its
        // bottom edge.
        HeroBannerSection(
            Modifier
                .constrainAs(heroBanner, CenterVerticalConstraint)
                .fillMaxWidth(),
            bannerState,
            onBannerClick,
            onLinkClick
        )

        // Background precedes padding, so the rounded-bottom colour also fills the 40dp vertical
        // padding.
        ShortCutSection(
            Modifier
                .constrainAs(shortcut, BottomToReferenceConstraint(heroBanner))
                .fillMaxWidth()
                .heightIn(max = 999.dp)
                .background(
                    AppColor.Primary100,
                    RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                )
                .padding(vertical = 40.dp),
            shortcutState,
            onShortcutClick
        )

        // Straddles the panel's bottom edge, half above and half below, inset 16dp on each side.
        WelcomeBannerSection(
            Modifier
                .constrainAs(welcomeBanner, BannerConstraint(shortcut))
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            welcomeState,
            onWelcomeBannerClick
        )

        // Straddles the hero banner's bottom edge and, declared last, paints over the banner and
        // panel where they overlap; its coordinates reach onSectionPositioned.
        SearchBarSection(
            Modifier
                .constrainAs(searchBar, TopBelowConstraint(heroBanner))
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .onGloballyPositioned(PositionedForwarder(onSectionPositioned)),
            localizer,
            onSearchClick,
            onAirportClick
        )
    }
}
