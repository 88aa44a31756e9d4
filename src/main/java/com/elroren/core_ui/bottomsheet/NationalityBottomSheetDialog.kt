package com.elroren.core_ui.bottomsheet

import com.elroren.core_ui.base.BaseCountryBottomSheetDialog
import databinding.NationalityBinding

class NationalityBottomSheetDialog protected constructor() :
    BaseCountryBottomSheetDialog<NationalityBinding>(null) {

    override fun setupViews() {
        // The binding is touched, then the call always fails.
        binding
        throw NullPointerException()
    }

    override fun onResume() {
        // super.onResume() runs first, so the base class finishes its resume work before the
        // binding is touched here.
        super.onResume()
        // The binding is touched, then the call always fails.
        binding
        throw NullPointerException()
    }

}
