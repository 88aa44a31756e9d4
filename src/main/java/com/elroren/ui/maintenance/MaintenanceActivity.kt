/*
 * Shows a full-screen maintenance dialog built from a ForceUpdateByFeatureModel read from the
 * launching intent's "data" extra. The title, description and button labels go through the view
 * model's localizedStringProvider before reaching ImageDialog, and the image URL is passed
 * trimmed. The main button and the back action both call finishAffinity, which closes this
 * activity and those below it in its task.
 */
package com.elroren.ui.maintenance

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.elroren.core_ui.component.dialog.ImageDialog
import com.elroren.model.app.ForceUpdateByFeatureModel
import dagger.hilt.android.AndroidEntryPoint
import maintenance.BaseActivity
import maintenance.MaintenanceViewModel

@AndroidEntryPoint
class MaintenanceActivity : BaseActivity() {
    private val viewModel: MaintenanceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentIntent: Intent = intent
        // On API 33 and above the typed overload is used; below it, the safe cast turns an extra
        // of another type into null.
        val data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                currentIntent.getParcelableExtra("data", ForceUpdateByFeatureModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                currentIntent.getParcelableExtra("data") as? ForceUpdateByFeatureModel
            }
        setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                val annotatedTitle = viewModel.localizedStringProvider.localize(data?.title.orEmpty())
                val annotatedDescription = viewModel.localizedStringProvider.localize(data?.description.orEmpty())
                val technicalError = data?.imageURL?.trim()
                // The button label is localized only when the model's button text is non-blank;
                // otherwise null is passed as the button.
                val buttonMaintenance = data?.button?.takeIf { buttonData -> buttonData.isNotBlank() }?.let { viewModel.localizedStringProvider.localize(data?.button?.trim().orEmpty()) }
                val buttonMaintenanceCancel = viewModel.localizedStringProvider.localize("button_cancel")

                ImageDialog(
                    title = annotatedTitle,
                    detail = annotatedDescription,
                    imageError = technicalError,
                    button = buttonMaintenance,
                    textButtonSecondary = buttonMaintenanceCancel,
                    onClickButton = ::finishAffinity,
                    onClickBack = ::finishAffinity,
                )
            }
        }
    }
}
