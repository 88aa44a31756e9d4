/*
 * Shows a full-screen prompt to update the app, with texts looked up through Localize and two
 * buttons whose actions the caller sets in onPositiveClick and onNegativeClick. Callers use the
 * Localize constructor; the no-argument one serves system re-creation, and onCreate dismisses a
 * re-created instance. setUpViews fills the texts, wires the clicks, then lifts the close button
 * above the navigation bar.
 */
package com.elroren.shared.bottomsheet

import android.os.Bundle
import android.view.ViewGroup
import com.elroren.common.base.BaseFullScreenDialogFragment
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.shared.databinding.BottomSheetForceUpdateBinding

class ForceUpdateDialog() : BaseFullScreenDialogFragment<BottomSheetForceUpdateBinding>() {

    /**
     * Set only by the secondary constructor and read in initLocalize, so it must be assigned
     * before the view is set up.
     */
    lateinit var localize: Localize

    constructor(localize: Localize) : this() {
        this.localize = localize
    }

    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty dialog.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(): BottomSheetForceUpdateBinding =
        BottomSheetForceUpdateBinding.inflate(layoutInflater)

    override fun setUpViews() {
        initLocalize()
        initListener()

        val btnNegativeLayoutParams = binding.btnNegative.layoutParams as ViewGroup.MarginLayoutParams
        // Left, top and right margins are kept, and the bottom becomes the navigation bar height
        // plus 16sdp so the button clears the bar; the change applies only when layoutParams is
        // assigned back.
        btnNegativeLayoutParams.setMargins(
            btnNegativeLayoutParams.leftMargin,
            btnNegativeLayoutParams.topMargin,
            btnNegativeLayoutParams.rightMargin,
            getNavigationBarHeight() + resources.getDimensionPixelSize(R.dimen.scalable_16sdp)
        )
        binding.btnNegative.layoutParams = btnNegativeLayoutParams
    }
    //endregion

    //region private methods
    private fun initLocalize() {
        binding.tvTitle.setText(localize.byKey("force_update_title"))
        binding.tvDescription.setText(localize.byKey("force_update_description"))
        binding.btnPositive.setupButtonText(localize.byKey("button_update_now"))
        binding.btnNegative.setupButtonText(localize.byKey("button_close_app"))
    }

    /**
     * The positive click leaves the dialog on screen, while the negative click dismisses first and
     * only then runs its callback.
     */
    private fun initListener() {
        binding.btnPositive.setOnButtonClick {
            onPositiveClick?.invoke()
        }

        binding.btnNegative.setOnButtonClick {
            dismiss()
            onNegativeClick?.invoke()
        }
    }
    //endregion
}
