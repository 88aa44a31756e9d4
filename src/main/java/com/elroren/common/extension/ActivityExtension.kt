/*
 * Navigation and context helpers. They build a nav graph with a chosen start destination, find the
 * AppCompatActivity behind a Context, and hand a result to an earlier screen before popping. The
 * two result helpers use different channels: a SavedStateHandle on the previous back stack entry,
 * or the Fragment Result API. The receiving screen must listen on the matching one.
 */
package com.elroren.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController

/**
 * Only inflates and returns the graph; the caller must still set it on the controller.
 */
fun NavController.startDestination(
    @NavigationRes navigation: Int,
    @IdRes startDestinationId: Int,
): NavGraph {
    return navInflater.inflate(navigation).apply {
        setStartDestination(startDestinationId)
    }
}

fun NavController.startDestinationWithArguments(
    @NavigationRes navigation: Int,
    @IdRes startDestinationId: Int,
    arguments: Bundle
) {
    val graph = navInflater.inflate(navigation).apply {
        setStartDestination(startDestinationId)
    }
    // setGraph with arguments makes them the arguments of the start destination.
    setGraph(graph, arguments)
}

/**
 * Direct cast only, so an activity wrapped in a ContextWrapper gives null; findActivity unwraps it
 * instead.
 */
fun Context.getActivity(): AppCompatActivity? = this as? AppCompatActivity

fun Context.findActivity(): AppCompatActivity? {
    var context = this
    try {
        // Unwraps baseContext one layer at a time and returns null once a context that is not a
        // ContextWrapper is reached.
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                return context
            }
            context = context.baseContext
        }
    } catch (e: Exception) {

    }
    return null
}

/**
 * Hands result back to the previous screen under key, then pops this one; with nothing to pop,
 * the activity finishes as cancelled.
 */
fun <T> Fragment.setBackStackData(key: String, result: T) {
    val navController = findNavController()
    navController.previousBackStackEntry?.savedStateHandle?.set(key, result)
    if (!navController.popBackStack()) {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }
}

/**
 * Sets result as a fragment result under requestKey (bundle key key), then pops back to
 * destinationId.
 */
fun <T> Fragment.setBackStackDataWithID(
    @IdRes destinationId: Int,
    inclusive: Boolean,
    saveState: Boolean,
    requestKey: String,
    key: String,
    result: T
) {
    // The result is set before popping, so a listener registered for requestKey receives it when
    // destinationId is shown again.
    setFragmentResult(requestKey, bundleOf(key to result))
    findNavController().popBackStack(destinationId, inclusive, saveState)
}
