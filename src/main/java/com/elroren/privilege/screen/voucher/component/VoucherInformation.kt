/*
 * Renders a voucher card with a logo, a QR code and a barcode that both encode voucherCodeValue,
 * that value as text, and a bordered row showing voucherCode with a copy button. The barcode
 * bitmap uses a remembered pixel size, which layout later replaces with the image's measured size;
 * that state change recomposes the card and redraws the barcode to fit. Copying puts voucherCode,
 * not voucherCodeValue, on the clipboard and then calls onCopied. The preview builds a Localize
 * from shared preferences so the copy label can be looked up.
 */
package com.elroren.privilege.screen.voucher.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.common.extension.generateBarcode
import com.elroren.common.extension.generateQRCode
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.tbuonomo.viewpagerdotsindicator.dpToPx
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

@Composable
fun VoucherInformation(
    modifier: Modifier = Modifier,
    localize: Localize = LocalLanguage.current,
    voucherCode: String,
    voucherCodeValue: String,
    onCopied: () -> Unit = {},
) {
    var barcodeSize by remember { mutableStateOf(IntSize(300, 64)) }
    val clipboard: ClipboardManager = LocalClipboardManager.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppColor.white, shape = RoundedCornerShape(12.dp))
            .padding(16.dp, 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_sawasdee_logo),
            contentDescription = "",
            modifier = Modifier
                .width(160.dp)
                .aspectRatio(3f)
        )

        // The bitmap is built at 160dp converted to pixels, but 16dp of padding inside the 160dp
        // box leaves a 128dp area, so the image is scaled down to fit it.
        Image(
            bitmap = generateQRCode(
                content = voucherCodeValue,
                size = 160.dp.dpToPx().toInt(),
                errorCorrectionLevel = ErrorCorrectionLevel.M
            ).asImageBitmap(),
            contentDescription = "",
            modifier = Modifier
                .size(160.dp)
                .padding(16.dp)
        )
        // generateBarcode is not remembered, so it runs again on every recomposition, using the
        // current barcodeSize each time.
        Image(
            bitmap = generateBarcode(
                content = voucherCodeValue,
                width = barcodeSize.width,
                height = barcodeSize.height
            ).asImageBitmap(),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(64.dp)
                .onGloballyPositioned {
                    // The padding modifier comes before this callback, so the size is the content
                    // area: the full available width by 64dp in pixels, without the top padding.
                    // mutableStateOf compares values structurally, so writing an equal IntSize
                    // again causes no recomposition. After one resize the size settles.
                    barcodeSize = it.size
                }
        )

        Text(
            text = voucherCodeValue,
            modifier = Modifier
                .padding(top = 4.dp),
            letterSpacing = 2.sp,
            style = AppTypography.captionRegular
        )

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                )
                .border(
                    width = 1.dp,
                    color = AppColor.accent3,
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text all the space the label and icon leave, which pushes them
            // to the end of the row.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = voucherCode,
                color = AppColor.black,
                style = AppTypography.bodyLargeMedium
            )
            // The label comes from localize by key, so the shown text depends on the current
            // language data.
            Text(
                text = localize.byKey("privilege_copy_code"),
                color = AppColor.primary100,
                style = AppTypography.descriptionMedium
            )
            // The clipboard is written first and onCopied runs after it, so a caller that reacts
            // to the copy, for example with a message, runs once the text is already set.
            IconButton(
                onClick = {
                    clipboard.setText(AnnotatedString(voucherCode))
                    onCopied()
                },
            ) {
                Icon(
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.CenterVertically),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_copy),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Both codes are the same string here, so the preview cannot show a case where the copied text
 * differs from the encoded one.
 */
@Preview
@Composable
private fun VoucherDetailPreview() {
    val sharePref = CommonSharedPreference(LocalContext.current)
    VoucherInformation(
        localize = Localize(sharePref),
        voucherCode = "SWD1234567",
        voucherCodeValue = "SWD1234567",
    )
}
