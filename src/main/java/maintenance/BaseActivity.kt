package maintenance

import androidx.activity.ComponentActivity

/**
 * Base of the stand-alone Compose screens of the maintenance flow: a plain ComponentActivity, so
 * the screen opens before (and without) the app's injected activity graph.
 */
open class BaseActivity : ComponentActivity()
