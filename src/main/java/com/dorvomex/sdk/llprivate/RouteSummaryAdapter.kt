package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R as AppResources

internal class RouteSummaryAdapter(
  private val llUITheme: LLUITheme,
  private val navSegmentSelectionListener: OnNavSegmentSelectionListener?
) :
  LLFaultTolerantRecyclerViewAdapter<RouteViewHolder, NavSegment>() {

  /**
   * NO_POSITION means no row starts selected.
   */
  var selectedIndex: Int = RecyclerView.NO_POSITION

  override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
      AppResources.layout.ll_navigation_route_row,
      parent,
      false
    )
    return RouteViewHolder(view, llUITheme, navSegmentSelectionListener)
  }

  interface OnNavSegmentSelectionListener {
    fun onNavSegmentClick(position: Int)
  }

  override fun llFaultTolerantOnBindViewHolder(holder: RouteViewHolder, position: Int) {
    // Looks up dataItems only when the holder's current adapter position indexes into it. The
    // selection styling below still runs either way.
    if (iIsInRangeIE(holder.adapterPosition.toLong(), 0L, dataItems.size.toLong())) {
      val navSegment: NavSegment = dataItems[holder.adapterPosition]
      holder.onBind(navSegment)
    }

    //NOTE: It is important to do this because the same View instances get reused and rebound for the scrolling list
    //In other words, first onBindViewHolder may bind View 31 at position 3 and later onBindViewHolder
    //rebind the same View 31 to position 24. That's how this scrolling list works. Because of this it's
    //important to reset the selection state for when onBindViewHolder is called for View 31.

    val imageView = holder.itemView.findViewById<View>(AppResources.id.llNavigationSelectionIndicatorImageView)
    val rowBackground = holder.itemView.findViewById<View>(AppResources.id.llNavigationSelectedRowBackground)
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimary, rowBackground)
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalPrimary, imageView)
    // Compares the holder's live adapter position, not the position argument, against the stored
    // selection.
    val visibility = if (holder.adapterPosition == selectedIndex) View.VISIBLE else View.GONE
    rowBackground.visibility = visibility
    imageView.visibility = visibility
    applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme, holder.itemView)

    holder.itemView.setOnClickListener(LLFaultTolerantClickListener {
      // Store the selection and rebind every row before telling the listener, so the old row's
      // indicator is hidden and the listener reads the new index.
      selectedIndex = holder.adapterPosition
      notifyDataSetChanged()
      navSegmentSelectionListener?.onNavSegmentClick(selectedIndex)
    })
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
  }
}
