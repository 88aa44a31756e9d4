/*
 * Compose screen that shows a category banner and title, an airport-site drop-down, a sub-category
 * strip and a paged content list, all fed by ContentListViewModel. On first composition it asks
 * the view model to load everything for categoryId. It then collects three UI state flows and
 * redraws whenever they change. User actions are sent back to the view model as selections,
 * retries and load-more requests. Tapping a content item opens a web view, and the back icon
 * finishes the host activity.
 */
package com.elroren.content.screen.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.elroren.common.extension.getActivity
import com.elroren.common.extension.or
import com.elroren.content.screen.list.component.ContentSection
import com.elroren.content.screen.list.component.SubCategoryContentSection
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetSelectAirportSite
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdDropDownText
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun ContentListScreen(
    categoryId: Int,
    viewModel: ContentListViewModel,
) {
    val context = LocalContext.current

    // The Unit key makes fetchInit run once when the screen enters composition, not on
    // recomposition. If categoryId changes while the screen stays composed, the data is not
    // fetched again.
    LaunchedEffect(Unit) {
        viewModel.fetchInit(categoryId)
    }

    // Plain remember, so the sheet's open flag is lost if the activity is recreated.
    val openSheetSelectAirportSite = remember { mutableStateOf(false) }

    val airportSiteStateUi by viewModel.airportSiteStateUi.collectAsState()
    val subCategoryStateUi by viewModel.subCategoryStateUi.collectAsState()
    val contentStateUi by viewModel.contentStateUi.collectAsState()

    // The error shown comes from newErrorState. Dismissing it writes null back into that state,
    // which removes the error on the next recomposition.
    SwdAppTheme(
        true,
        viewModel.localize,
        AppColor.neutralN7,
        null,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = { viewModel.newErrorState.value = null },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // categoryData is a pair whose second value is the banner image and whose first
                // value is the title below. The banner is 16:9, so a 360dp-wide screen gives a
                // 202.5dp-tall image. The Column after it is drawn over the banner inside the same
                // Box.
                SwdImage(
                    data = viewModel.categoryData.value.second,
                    type = SwdImageType.BANNER,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp)),
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The header is drawn on top of the banner, so this spacer pushes the back
                    // icon below the status bar.
                    Spacer(modifier = Modifier.statusBarsPadding())

                    // size comes before padding, so the 44dp box keeps 12dp on each side and
                    // leaves 20dp for the glyph.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier
                            .size(44.dp)
                            .padding(12.dp)
                            .onClickable {
                                // The safe call means nothing happens when no activity can be
                                // found from this context.
                                context.getActivity()?.finish()
                            },
                        tint = Color.White,
                    )

                    Text(
                        text = viewModel.categoryData.value.first,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.h2Bold.copy(color = AppColor.white),
                    )

                    // The drop-down shows "-" when no site is selected. It is enabled only in the
                    // OnSuccess state, which is the state the sheet below casts to when it builds
                    // its list.
                    SwdDropDownText(
                        text = viewModel.airportSiteSelected.get()?.title or "-",
                        enabled = airportSiteStateUi is ContentListViewModel.AirportSiteStateUi.OnSuccess,
                        loading = airportSiteStateUi is ContentListViewModel.AirportSiteStateUi.OnLoading,
                        listener = { openSheetSelectAirportSite.value = true },
                    )
                }
            }

            // Retry reloads the sub-categories for the view model's categoryId and reloads content
            // with a null sub-category.
            SubCategoryContentSection(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                state = subCategoryStateUi,
                payload = viewModel.subCategorySelected.value,
                onClickRetry = {
                    viewModel.fetchSubCategory(viewModel.categoryId)
                    viewModel.fetchContent(null)
                },
                onSelectedItem = { viewModel.selectSubCategory(it) },
            )

            // Retry and load-more both use the selected sub-category's id, or 0 when none is
            // selected. Load-more passes isLoadMore = true so the view model can tell it apart
            // from a fresh load.
            ContentSection(
                state = contentStateUi,
                items = viewModel.contentsData,
                extraPadding = viewModel.contentMaxSize,
                localize = viewModel.localize,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                onClickRetry = { viewModel.fetchContent(viewModel.subCategorySelected.value?.contentSubCategoryId ?: 0) },
                onScrollDownLoadMore = { viewModel.fetchContent(viewModel.subCategorySelected.value?.contentSubCategoryId ?: 0, isLoadMore = true) },
                onSelectedItem = {
                    viewModel.webViewManager.openWebView(
                        context = context,
                        title = it.contentTitle.orEmpty(),
                        url = viewModel.remoteConfig.contentUrl,
                        gttContentId = it.contentId.orEmpty(),
                    )
                },
            )
        }

        // The sheet stays shown while the flag is true, and onDismiss clears it. Its list is the
        // OnSuccess data, or an empty list when that data is null, turned into a mutable list.
        if (openSheetSelectAirportSite.value) {
            ShowBottomSheetSelectAirportSite(
                list = ((airportSiteStateUi as ContentListViewModel.AirportSiteStateUi.OnSuccess).data.orEmpty()).toMutableList(),
                selectedItem = viewModel.airportSiteSelected.get(),
                onSelected = { viewModel.selectedAirportSite(it) },
                onDismiss = { openSheetSelectAirportSite.value = false },
            )
        }
    }
}

/**
 * Preview with categoryId 0, taking the view model from hiltViewModel.
 */
@Preview
@Composable
fun ContentListScreenPreview() {
    ContentListScreen(
        categoryId = 0,
        viewModel = hiltViewModel(),
    )
}
