package com.dorvomex.sdk.llprivate

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior

// View and live-data listeners of the SDK screens: a Throwable from the handler is logged as a
// failure and not rethrown, so a fault in the SDK does not crash the host app.

class LLFaultTolerantObserver<T>(private val llFaultTolerantOnChanged: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = LLFaultTolerantLambda { llFaultTolerantOnChanged(value) }
}

class LLFaultTolerantClickListener(private val llFaultTolerantOnClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = LLFaultTolerantLambda { llFaultTolerantOnClick(view) }
}

class LLFaultTolerantOnFocusChangeListener(private val onFocusChangeCallback: (View, Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = LLFaultTolerantLambda { onFocusChangeCallback(view, hasFocus) }
}

/** A failing handler counts as not handling the key. */
class LLFaultTolerantOnKeyListener(private val onKeyCallback: (View, Int, KeyEvent?) -> Boolean) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        var handled = false
        LLFaultTolerantLambda { handled = onKeyCallback(view, keyCode, event) }
        return handled
    }
}

/** Either handler may be null, which makes that callback a no-op. */
class LLFaultTolerantBottomSheetCallback(
    private val onSlide: ((View, Float) -> Unit)?,
    private val onStateChanged: ((View, Int) -> Unit)?,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = LLFaultTolerantLambda { onSlide?.invoke(bottomSheet, slideOffset) }

    override fun onStateChanged(bottomSheet: View, newState: Int) = LLFaultTolerantLambda { onStateChanged?.invoke(bottomSheet, newState) }
}

/**
 * An expandable list adapter whose subclasses implement the llFaultTolerant* members. A failing
 * count, id or flag is logged and read as 0 or false; a failing row or item lookup is logged and
 * rethrown, as the list has nothing to show in its place.
 */
abstract class LLFaultTolerantExpandableListAdapter : android.widget.BaseExpandableListAdapter() {
    abstract fun llFaultTolerantGetChild(groupPosition: Int, childPosition: Int): Any
    abstract fun llFaultTolerantGetChildId(groupPosition: Int, childPosition: Int): Long
    abstract fun llFaultTolerantGetChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: android.view.ViewGroup): View
    abstract fun llFaultTolerantGetChildrenCount(groupPosition: Int): Int
    abstract fun llFaultTolerantGetGroup(groupPosition: Int): Any
    abstract fun llFaultTolerantGetGroupCount(): Int
    abstract fun llFaultTolerantGetGroupId(groupPosition: Int): Long
    abstract fun llFaultTolerantGetGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: android.view.ViewGroup): View
    abstract fun llFaultTolerantHasStableIds(): Boolean
    abstract fun llFaultTolerantIsChildSelectable(groupPosition: Int, childPosition: Int): Boolean

    private fun <T> orLogged(fallback: T?, block: () -> T): T = try {
        block()
    } catch (throwable: Throwable) {
        llLogFailure(throwable)
        fallback ?: throw throwable
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any = orLogged(null) { llFaultTolerantGetChild(groupPosition, childPosition) }
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = orLogged(0L) { llFaultTolerantGetChildId(groupPosition, childPosition) }
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: android.view.ViewGroup): View =
        orLogged(null) { llFaultTolerantGetChildView(groupPosition, childPosition, isLastChild, convertView, parent) }
    override fun getChildrenCount(groupPosition: Int): Int = orLogged(0) { llFaultTolerantGetChildrenCount(groupPosition) }
    override fun getGroup(groupPosition: Int): Any = orLogged(null) { llFaultTolerantGetGroup(groupPosition) }
    override fun getGroupCount(): Int = orLogged(0) { llFaultTolerantGetGroupCount() }
    override fun getGroupId(groupPosition: Int): Long = orLogged(0L) { llFaultTolerantGetGroupId(groupPosition) }
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: android.view.ViewGroup): View =
        orLogged(null) { llFaultTolerantGetGroupView(groupPosition, isExpanded, convertView, parent) }
    override fun hasStableIds(): Boolean = orLogged(false) { llFaultTolerantHasStableIds() }
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = orLogged(false) { llFaultTolerantIsChildSelectable(groupPosition, childPosition) }
}
