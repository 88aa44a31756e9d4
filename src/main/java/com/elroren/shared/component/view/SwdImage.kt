/*
 * Renders an image from either a string model or a drawable resource id, choosing the path by the
 * runtime type of data. Strings go through Coil's SubcomposeAsyncImage, whose content slot checks
 * the painter state and draws either a placeholder picked by SwdImageType or the loaded painter.
 * Int values are read as vector drawable resources and drawn directly. Any other type falls
 * through the when and draws nothing.
 */
package com.elroren.shared.component.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage

import com.elroren.resource.R
import com.elroren.theme.AppColor

/**
 * plateHolder is used only for non-BANNER placeholders, and alignment and alpha reach only the
 * loaded network image, not the placeholders or the Int path.
 */
@Composable
fun SwdImage(
    modifier: Modifier = Modifier,
    data: Any,
    type: SwdImageType,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.None,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    @DrawableRes plateHolder: Int? = null,
) {
    when (data) {
        is String -> {
            // The caller's modifier goes to each inner Image rather than to SubcomposeAsyncImage,
            // so the placeholder and the loaded image get the same size and decoration.
            SubcomposeAsyncImage(
                model = data,
                contentDescription = "",
            ) {
                val state = painter.state
                // Placeholder while loading or after a failed load
                if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                    when (type) {
                        // BANNER ignores plateHolder and always shows the banner placeholder over
                        // a dark neutral background, which keeps white text drawn over a banner readable.
                        SwdImageType.BANNER -> {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_image_place_holder_banner),
                                contentDescription = null,
                                modifier = modifier.background(AppColor.neutralN1),
                                contentScale = ContentScale.None,
                            )
                        }

                        else -> {
                            // Falls back to the generic icon placeholder when plateHolder is null,
                            // and placeholders always use ContentScale.None whatever contentScale
                            // was passed.
                            Image(
                                imageVector = ImageVector.vectorResource(
                                    plateHolder ?: R.drawable.ic_image_place_holder_icon
                                ),
                                contentDescription = null,
                                modifier = modifier,
                                contentScale = ContentScale.None,
                            )
                        }
                    }
                } else {
                    // Reached on Success and also on Empty, since Empty is neither Loading nor
                    // Error.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = modifier,
                        alignment = alignment,
                        contentScale = contentScale,
                        alpha = alpha,
                        colorFilter = colorFilter,
                    )
                }
            }
        }

        is Int -> {
            // data must be a vector drawable id because vectorResource parses vector XML, and here
            // contentScale and colorFilter apply but alignment and alpha do not.
            Image(
                imageVector = ImageVector.vectorResource(data),
                contentDescription = "",
                contentScale = contentScale,
                colorFilter = colorFilter,
                modifier = modifier,
            )
        }
    }
}
