/*
 * Binds one row of the search results list, either a suggestion row with an icon and text or a
 * point-of-interest row with a category icon, name, location, walk time and a hidden id. onBind
 * looks up the views for the item's variant, then applies the theme from the view model's state,
 * then fills in the content. This order is needed because theming writes to the lateinit views
 * that the lookup assigns, so theming first would throw. Clicks go through onClick, which reads
 * the shared results list at the holder's current adapter position.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

/**
 * searchResults is the same list the adapter binds from, so a position from adapterPosition
 * indexes the matching item.
 */
class SearchResultViewHolder(val view: View,
                             private val llViewModel: LLViewModel,
                             private val searchResults: List<SearchResult>,
                             private val searchResultOnClickListener: SearchResultsAdapter.OnSearchResultClickListener): RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * These lateinit views are assigned only for the variant being bound; the other variant's
     * fields stay unassigned, and reading them would throw UninitializedPropertyAccessException.
     */
    private lateinit var llSearchSuggestionImageView: ImageView
    private lateinit var llPOISearchResultImageView: ImageView

    private lateinit var llSearchSuggestionTextView: TextView
    private lateinit var llPOISearchResultPOINameTextView: TextView
    private lateinit var llPOISearchResultPOILocationTextView: TextView
    private lateinit var llPOISearchResultPOIWalkTime: TextView

    /**
     * Holds the POI id as text on the row itself.
     */
    private lateinit var llHiddenPOIIDTextView: TextView

    fun onBind(searchResult: SearchResult) {

        // Must come before applyLLUITheme and the content writes, which use the views assigned
        // here.
        initViewIDs(searchResult)

        applyLLUITheme(searchResult)

        when (searchResult) {
            is SearchSuggestion -> {
                llSearchSuggestionTextView.text = searchResult.searchSuggestion
            }
            is SearchResultPOI -> {
                // A null bitmap for the category falls back to the generic icon drawable below.
                val bitmapScaledForDisplay = llViewModel.bitmapForPOICategory(searchResult.poi.category)
                if (bitmapScaledForDisplay != null) {
                    llPOISearchResultImageView.setImageBitmap(bitmapScaledForDisplay)
                }
                else {
                    llPOISearchResultImageView.setImageResource(R.drawable.ll_querywin_icon_none)
                }

                llPOISearchResultPOINameTextView.text = searchResult.poi.name

                llPOISearchResultPOILocationTextView.text = searchResult.poi.locationWithOptionalNearbyLandmarkLevelNameOrBuildingName()

                // When transitTime is null, the let yields null and the walk time text is cleared,
                // so a recycled row never shows an earlier item's time.
                llPOISearchResultPOIWalkTime.text = searchResult.transitTime?.let { walkingTime -> calculateTimeString(itemView.resources, walkingTime.toDouble(), true) }
                llHiddenPOIIDTextView.text = searchResult.poi.id
            }
        }
    }

    /**
     * Looks up only the views that exist in the layout inflated for this variant.
     */
    private fun initViewIDs(searchResult: SearchResult) {
        when (searchResult) {
            is SearchSuggestion -> {
                llSearchSuggestionImageView = view.findViewById(R.id.llSearchSuggestionImageView)
                llSearchSuggestionTextView = view.findViewById(R.id.llSearchSuggestionTextView)
            }
            is SearchResultPOI -> {
                llPOISearchResultImageView = view.findViewById(R.id.llPOISearchResultImageView)
                llPOISearchResultPOINameTextView = view.findViewById(R.id.llPOISearchResultPOINameTextView)
                llPOISearchResultPOILocationTextView = view.findViewById(R.id.llPOISearchResultPOILocationTextView)
                llPOISearchResultPOIWalkTime = view.findViewById(R.id.llPOISearchResultPOIWalkTime)
                llHiddenPOIIDTextView = view.findViewById(R.id.llHiddenPOIIDTextView)
            }
        }
    }

    override fun onClick(v: View) {
        if (-1 != adapterPosition) {
            // Only report the click while the holder is bound to an actual item.
            searchResultOnClickListener.onSearchResultClick(searchResults[adapterPosition])
        }
    }

    private fun llState(): LLState {
        return llViewModel.state()
    }

    private fun applyLLUITheme(searchResult: SearchResult) {

        // Precondition: the state must already hold a theme, otherwise the !! throws
        // NullPointerException during binding.
        val llUITheme = llState().llUITheme!!

        when (searchResult) {
            is SearchSuggestion -> {
                applyLLUIThemeToImageView(llUITheme.globalSecondaryText, llSearchSuggestionImageView)

                applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llSearchSuggestionTextView)
            }
            is SearchResultPOI -> {
                applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryText, llPOISearchResultPOINameTextView)

                applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llPOISearchResultPOILocationTextView)

                applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalPrimary, llPOISearchResultPOIWalkTime)
            }
        }

        // The row background selector is applied to both variants.
        applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme, view)
    }

}
