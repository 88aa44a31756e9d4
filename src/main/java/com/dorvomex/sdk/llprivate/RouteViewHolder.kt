/*
 * Binds one route-step row. Its child views are looked up once when the holder is built and styled
 * from the theme during init. Each onBind call then refills them from a NavSegment: instruction
 * and destination text, the security checkpoint labels and the step image. Clicks pass the
 * holder's adapter position on to the optional selection listener.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R as AppResources

internal class RouteViewHolder(
  val view: View,
  val llUITheme: LLUITheme,
  private val navSegmentSelectionListener: RouteSummaryAdapter.OnNavSegmentSelectionListener?
) : RecyclerView.ViewHolder(view), View.OnClickListener {

  private val llRouteStepImageView: ImageView = view.findViewById(AppResources.id.llRouteStepImageView)
  private val llRouteInstructionTextView: TextView =
    view.findViewById(AppResources.id.llRouteInstructionTextView)
  private val llRouteDestinationTextView: TextView =
    view.findViewById(AppResources.id.llRouteDestinationTextView)
  private val llIsTemporarilyClosedTextView: TextView =
    view.findViewById(AppResources.id.llIsTemporarilyClosedTextView)
  private val llSecurityEstimatedTimeTextView: TextView =
    view.findViewById(AppResources.id.llSecurityEstimatedTimeTextView)


  /**
   * Kotlin runs property initializers and init blocks in declaration order, so the view lookups
   * above must stay before this block or applyLLUITheme would touch uninitialized views.
   */
  init {
    applyLLUITheme()
  }

  /**
   * Both labels are hidden and cleared first because holders are reused, so a row rebound from a
   * closed checkpoint to another segment keeps no stale text; for example, an open checkpoint with
   * blank estimatedTimeText ends with both labels hidden.
   */
  private fun handlePossiblyClosedSecurityCheckpoint(navSegment: NavSegment) {
    llIsTemporarilyClosedTextView.visibility = View.GONE
    llIsTemporarilyClosedTextView.text = ""

    llSecurityEstimatedTimeTextView.visibility = View.GONE
    llSecurityEstimatedTimeTextView.text = ""

    if (NavSegmentType.SecurityCheckpoint == navSegment.navSegmentType) {
      if (navSegment.isTemporarilyClosed) {
        llIsTemporarilyClosedTextView.visibility = View.VISIBLE
        llIsTemporarilyClosedTextView.text = navSegment.segmentClosedText
      } else {
        llIsTemporarilyClosedTextView.visibility = View.GONE
      }
      if (navSegment.estimatedTimeText.isNotBlank()) {
        llSecurityEstimatedTimeTextView.visibility = View.VISIBLE
        llSecurityEstimatedTimeTextView.text = navSegment.estimatedTimeText
      } else {
        llSecurityEstimatedTimeTextView.visibility = View.GONE
      }
    }
  }

  public fun applyLLUITheme() {
    applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llRouteInstructionTextView)
    applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llRouteDestinationTextView)
    applyLLUIThemeToEstimatedTimeTextView(llUITheme, llSecurityEstimatedTimeTextView)
    applyLLUIThemeToClosedTextView(llUITheme, llIsTemporarilyClosedTextView)
  }

  fun onBind(navSegment: NavSegment) {
    llRouteInstructionTextView.text = navSegment.instruction
    llRouteDestinationTextView.text = navSegment.destination
    handlePossiblyClosedSecurityCheckpoint(navSegment)
    setNavigationInstructionImageViewResource(
      navSegment.levelDifference,
      navSegment.navSegmentType,
      llRouteStepImageView
    )
  }

  /**
   * adapterPosition can be RecyclerView.NO_POSITION when the holder has no current position, and
   * that value is passed on unchanged.
   */
  override fun onClick(v: View) {
    navSegmentSelectionListener?.onNavSegmentClick(adapterPosition)
  }

  override fun toString(): String {
    val llRouteInstructionTextViewText = llRouteInstructionTextView.text
    val llRouteDestinationTextViewText = llRouteDestinationTextView.text
    return "RouteViewHolder($llRouteInstructionTextViewText, $llRouteDestinationTextViewText)"
  }
}
