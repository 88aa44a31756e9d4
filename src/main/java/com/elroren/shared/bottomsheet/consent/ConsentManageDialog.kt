/*
 * Bottom sheet that lists the given consents through `ConsentManageAdapter` and lets the user
 * accept or decline each one. `setUpViews` pads the buttons for the system bars, then sets the
 * labels and whether the sheet can be cancelled, attaches the adapter, and wires the listeners.
 * Save passes the adapter's live `request` list to `onSaveClickListener`. Any other dismissal
 * calls `onClose`. The `isCloseSelf` flag tells the two paths apart.
 */
package com.elroren.shared.bottomsheet.consent

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.invisible
import com.elroren.common.extension.visible
import com.elroren.common.utils.Localize
import com.elroren.common.utils.WebViewManager
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.request.ConsentApprove
import com.elroren.resource.R
import com.elroren.shared.databinding.BottomSheetConsentManagementBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConsentManageDialog(
    val data: List<AppFetchConsentPayload> = listOf(),
    val isClosable: Boolean = true
): Hilt_ConsentManageDialog(BottomSheetConsentManagementBinding::inflate) {

    @Inject
    lateinit var localize: Localize

    @Inject
    lateinit var webViewManager: WebViewManager

    var onClose: (() -> Unit)? = null
    /**
     * Starts `true`, and Save sets it to `false`, so a dismiss after saving skips `onClose`.
     */
    private var isCloseSelf = true
    var onSaveClickListener: ((List<ConsentApprove>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore): what the caller passed in is
        // gone, so close instead of showing an empty sheet.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Lazy, so `localize` is read only after injection has filled it.
     */
    private val consentManageAdapter by lazy {
        ConsentManageAdapter(localize)
    }

    override fun isExpanded(): Boolean = true

    fun viewBinding(): BottomSheetConsentManagementBinding {
        return BottomSheetConsentManagementBinding.inflate(layoutInflater)
    }

    override fun setUpViews() {
        // A default only; `initLocalize` below sets the final value from `isClosable` and `data`.
        isCancelable = false
        binding.btnSave.apply {
            val btnLayoutPrams = layoutParams as ViewGroup.MarginLayoutParams
            // The bottom margin becomes the navigation bar height plus 16sdp, which keeps Save
            // above the system navigation bar.
            btnLayoutPrams.setMargins(
                btnLayoutPrams.leftMargin,
                btnLayoutPrams.topMargin,
                btnLayoutPrams.rightMargin,
                (getNavigationBarHeight() + resources.getDimensionPixelSize(R.dimen.scalable_16sdp))
            )
        }
        binding.btnBack.apply {
            val btnLayoutPrams = layoutParams as ViewGroup.MarginLayoutParams
            // The top margin is the status bar height plus 16sdp, which keeps Back below the
            // status bar.
            btnLayoutPrams.setMargins(
                btnLayoutPrams.leftMargin,
                (getStatusBarHeight() + resources.getDimensionPixelSize(R.dimen.scalable_16sdp)),
                btnLayoutPrams.rightMargin,
                btnLayoutPrams.bottomMargin,
            )
        }

        initLocalize()
        initAdapter()
        initListener()
    }

    private fun initLocalize() {
        // With two or more consents the label reads "accept all"; with zero or one it reads
        // "accept".
        binding.btnSave.setupButtonText(
            if (data.size > 1) localize.byKey("button_accept_all") else localize.byKey("button_accept")
        )

        // Terms and conditions cannot be skipped when the dialog is not closable
        if (!isClosable) {
            // The sheet is locked (Back hidden, not cancelable) only when it is not closable and a
            // terms-and-conditions item is present; otherwise the user can back out.
            val existingItem = data.firstOrNull { it.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type }
            if (existingItem != null) {
                binding.btnBack.invisible()
                isCancelable = false
            } else {
                binding.btnBack.visible()
                isCancelable = true
            }
        } else {
            binding.btnBack.visible()
            isCancelable = true
        }
    }

    private fun initListener() {
        binding.btnSave.setOnButtonClick {
            isCloseSelf = false
            // This is the adapter's own mutable list, so the receiver sees the current radio
            // states.
            onSaveClickListener?.invoke(consentManageAdapter.request)
        }
        binding.btnBack.setOnClickListener {
            dismiss()
        }
        // The Boolean from the adapter is ignored; any radio change sets the label to the single
        // "accept" text.
        consentManageAdapter.onDataChange = {
            binding.btnSave.setupButtonText(localize.byKey("button_accept"))
        }
        consentManageAdapter.onClickHyperLink = {
            webViewManager.openWebView(requireContext(), it.text.orEmpty(), it.url.orEmpty())
        }
    }
    private fun initAdapter() {
        binding.rvConsent.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = consentManageAdapter
        }
        // Runs after the adapter is attached, so `notifyDataSetChanged` reaches the RecyclerView.
        consentManageAdapter.setData(data)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Back, cancel, or an external dismiss report `onClose`; a dismiss after Save does not.
        if(isCloseSelf) {
            onClose?.invoke()
        }
    }
}
