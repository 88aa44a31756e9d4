/*
 * Draws a rounded Compose button with an optional leading icon and a text label, in one of four
 * looks picked by SwdButtonStyle. SwdButton is the public entry point: it turns the style into a
 * background, a text color and a border color, then hands off to one of two private builders. Both
 * builders keep the Material container transparent, so the visible fill comes from the modifier or
 * the border instead. They lay out the icon and text in a row and dim to half opacity when
 * disabled. The previews render each style enabled and disabled.
 */
package com.elroren.shared.component.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * The caller's textColor is used only by PRIMARY and OUTLINE_PRIMARY. SECONDARY always draws white
 * text and OUTLINE_SECONDARY always draws text in AppColor.error, so passing Color.White with
 * SECONDARY changes nothing. The caller's modifier is extended with a background only for the two
 * filled styles.
 */
@Composable
fun SwdButton(
    modifier: Modifier = Modifier,
    style: SwdButtonStyle = SwdButtonStyle.PRIMARY,
    size: SwdButtonSize = SwdButtonSize.L,
    text: String,
    textColor: Color = AppColor.primary100,
    @DrawableRes headingIcon: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // A disabled button is drawn at 0.5 opacity. This factor dims the filled backgrounds here, and
    // each builder recomputes the same value from enabled.
    val alpha = if (enabled) 1f else 0.5f
    when (style) {
        SwdButtonStyle.PRIMARY -> {
            // The gradient is painted behind the button with the same 8dp rounded shape that
            // ButtonNormal gives the Button, so the fill follows the button's corners.
            ButtonNormal(
                modifier = modifier
                    .background(
                        brush = Brush.horizontalGradient(AppColor.gradientG5),
                        shape = RoundedCornerShape(8.dp),
                        alpha = alpha
                    ),
                text = text,
                textColor = textColor,
                headingIcon = headingIcon,
                enabled = enabled,
                onClick = onClick
            )
        }
        // The solid error fill gets its dimming from the copied color alpha, not from the brush
        // alpha argument used by PRIMARY.
        SwdButtonStyle.SECONDARY -> {
            ButtonNormal(
                modifier = modifier
                    .background(
                        color = AppColor.error.copy(alpha = alpha),
                        shape = RoundedCornerShape(8.dp)
                    ),
                text = text,
                textColor = AppColor.white,
                headingIcon = headingIcon,
                enabled = enabled,
                onClick = onClick
            )
        }
        // The neutral border is passed undimmed; ButtonOutline applies the disabled alpha to it.
        SwdButtonStyle.OUTLINE_PRIMARY -> {
            ButtonOutline(
                modifier = modifier,
                text = text,
                textColor = textColor,
                headingIcon = headingIcon,
                enabled = enabled,
                borderColor = AppColor.neutralN4,
                onClick = onClick
            )
        }
        // The border and the text share the error color, so the caller's textColor has no effect
        // here.
        SwdButtonStyle.OUTLINE_SECONDARY -> {
            ButtonOutline(
                modifier = modifier,
                text = text,
                textColor = AppColor.error,
                headingIcon = headingIcon,
                enabled = enabled,
                borderColor = AppColor.error,
                onClick = onClick
            )
        }
    }
}

/**
 * This is the filled variant. Its container is transparent when enabled and when disabled, so its
 * look depends entirely on the background the caller put on the modifier.
 */
@Composable
private fun ButtonNormal(
    modifier: Modifier = Modifier,
    @DrawableRes headingIcon: Int? = null,
    text: String,
    textColor: Color = AppColor.primary100,
    enabled: Boolean = true,
    onClick: () -> Unit,
){
    // The alpha modifier dims the button content as a whole, so the icon tint and text color below
    // do not need their own alpha.
    val alpha = if (enabled) 1f else 0.5f
    // The transparent disabled container keeps Material's disabled fill from covering the caller's
    // background. The click lambda checks enabled again, so onClick runs only when enabled is
    // true.
    Button(
        modifier = modifier.alpha(alpha),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        onClick = { if (enabled) onClick.invoke() }
    ) {
        // The icon and text sit 8dp apart and are aligned to their tops, not centered.
        Row (
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ){
            // The icon is drawn only when headingIcon is not null. Inside run, this is the
            // drawable id, loaded as a vector at 24dp. The empty contentDescription gives it no
            // spoken label.
            headingIcon?.run {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = ImageVector.vectorResource(id = this),
                    contentDescription = "",
                    tint = textColor
                )
            }
            Text (
                text = text, style = AppTypography.bodyLargeSemiBold.copy(color = textColor)
            )
        }
    }
}

/**
 * This is the outlined variant. Instead of dimming the whole button with a modifier, it dims the
 * border, icon and text colors one by one.
 */
@Composable
private fun ButtonOutline(
    modifier: Modifier = Modifier,
    @DrawableRes headingIcon: Int? = null,
    text: String,
    textColor: Color = AppColor.primary100,
    borderColor: Color = AppColor.neutralN4,
    enabled: Boolean = true,
    onClick: () -> Unit,
){
    // When disabled, each color below is copied at 0.5 alpha. For example, an error border becomes
    // the error color at half opacity.
    val alpha = if (enabled) 1f else 0.5f
    // The container colors are transparent in both states, so only the 1dp border and the content
    // are visible.
    OutlinedButton(
        onClick = { if (enabled) onClick.invoke() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        border = BorderStroke(1.dp, borderColor.copy(alpha = alpha)),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row (
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ){
            // The tint carries the disabled alpha here because no alpha modifier is applied in
            // this variant.
            headingIcon?.run {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = ImageVector.vectorResource(id = this),
                    contentDescription = "",
                    tint = textColor.copy(alpha = alpha)
                )
            }
            // The text style copies the dimmed textColor, so a disabled label matches the dimmed
            // border.
            Text (
                text = text,
                style = AppTypography.bodyLargeSemiBold.copy(color = textColor.copy(alpha = alpha))
            )
        }
    }
}

/**
 * The previews cover each of the four styles, enabled and disabled, using full-width buttons with
 * 24dp padding.
 */
@Preview
@Composable
private fun PreviewButtonPrimary(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.PRIMARY,
        text = "Test",
        headingIcon = R.drawable.ic_customer_feedback,
        enabled = true,
        onClick = {  },
    )
}

@Preview
@Composable
private fun PreviewButtonPrimaryDisable(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.PRIMARY,
        text = "Test",
        headingIcon = R.drawable.ic_customer_feedback,
        enabled = false,
        onClick = {  },
    )
}

/**
 * The SECONDARY previews pass Color.White and no icon. SwdButton forces white text for this style
 * anyway.
 */
@Preview
@Composable
private fun PreviewButtonSecondary(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.SECONDARY,
        text = "Test",
        textColor = Color.White,
        headingIcon = null,
        enabled = true,
        onClick = {  },
    )
}

@Preview
@Composable
private fun PreviewButtonSecondaryDisable(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.SECONDARY,
        text = "Test",
        textColor = Color.White,
        headingIcon = null,
        enabled = false,
        onClick = {  },
    )
}

/**
 * The outline previews pass size L, which is also the default.
 */
@Preview
@Composable
private fun PreviewButtonOutlinePrimary(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.OUTLINE_PRIMARY,
        text = "test",
        size = SwdButtonSize.L,
        headingIcon = R.drawable.ic_customer_feedback,
        enabled = true, onClick = {  },
    )
}

@Preview
@Composable
private fun PreviewButtonOutlinePrimaryDisable(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.OUTLINE_PRIMARY,
        text = "test",
        size = SwdButtonSize.L,
        headingIcon = R.drawable.ic_customer_feedback,
        enabled = false, onClick = {  },
    )
}

/**
 * This style ignores textColor, so the label takes the error color.
 */
@Preview
@Composable
private fun PreviewButtonOutlineSecondary(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.OUTLINE_SECONDARY,
        text = "test",
        size = SwdButtonSize.L,
        headingIcon = R.drawable.ic_customer_feedback,
        enabled = true, onClick = {  },
    )
}

@Preview
@Composable
private fun PreviewButtonOutlineSecondaryDisable(){
    SwdButton(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        style = SwdButtonStyle.OUTLINE_SECONDARY,
        text = "test",
        size = SwdButtonSize.L,
        headingIcon = R.drawable.ic_customer_feedback,
        enabled = false, onClick = {  },
    )
}
