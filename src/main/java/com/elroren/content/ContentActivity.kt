/*
 * Reads a category id from the launching intent and shows the Compose content list for it. The id
 * and an activity-scoped view model are passed to the screen.
 */
package com.elroren.content

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.elroren.content.screen.list.ContentListScreen
import com.elroren.content.screen.list.ContentListViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the contents of the category given in the "content_category_id" extra.
 */
@AndroidEntryPoint
class ContentActivity : Hilt_ContentActivity() {

    /**
     * Created lazily on first use. It lives as long as the activity's ViewModelStore, and its
     * factory comes from the Hilt base's getDefaultViewModelProviderFactory.
     */
    private val viewModel: ContentListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-numeric extra becomes 0: "12" gives 12, while "abc" or no extra gives
        // 0.
        val categoryId = intent.getStringExtra("content_category_id")?.toIntOrNull() ?: 0
        setContent {
            ContentListScreen(categoryId = categoryId, viewModel = viewModel)
        }
    }
}
