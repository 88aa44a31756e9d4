/*
 * Provides the maintenance screen's texts through a provider that is built once, when the
 * ViewModel is constructed.
 */
package maintenance

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.AndroidViewModel
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize

/**
 * Texts of the maintenance screen, translated with the app's stored translations.
 */
class MaintenanceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the Application that was passed to the ViewModel, so it lives as long as the
     * ViewModel does.
     */
    val localizedStringProvider = LocalizedStringProvider(Localize(CommonSharedPreference(application)))

    class LocalizedStringProvider(private val localize: Localize) {
        // Wraps the string that byKey returns in an AnnotatedString with no styles, so it can be
        // passed straight to Compose Text.
        fun localize(key: String): AnnotatedString = AnnotatedString(localize.byKey(key))
    }
}
