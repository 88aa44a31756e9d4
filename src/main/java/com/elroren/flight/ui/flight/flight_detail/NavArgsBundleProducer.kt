/*
 * Returns the fragment's arguments Bundle on each call, and throws IllegalStateException naming
 * the fragment when the arguments are null.
 */
package com.elroren.flight.ui.flight.flight_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

public class NavArgsBundleProducer internal constructor(
    private val fragment: Fragment
) : () -> Bundle {
    public override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
}
