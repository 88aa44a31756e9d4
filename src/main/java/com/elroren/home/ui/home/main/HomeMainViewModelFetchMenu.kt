package com.elroren.home.ui.home.main

import com.elroren.common.base.Result
import com.elroren.home.ui.home.main.HomeMainViewModel.ContentStateUi

/**
 * Loads the content shortcuts and publishes the outcome to [HomeMainViewModel.menuStateUi]
 * as a [ContentStateUi].
 */
suspend fun HomeMainViewModel.fetchMenuState() {

    // Posted before the call so observers show loading while the use case runs; postValue also
    // works off the main thread.
    menuStateUi.postValue(ContentStateUi.OnLoading)
    // The use case returns a Result holding either the data or an Exception.
    when (val result = contentShortcutUseCase.execute(Unit)) {
        is Result.Success -> {
            // Only a non-empty list counts as success.
            if (result.data?.isNotEmpty() == true) {
                // The check above ensures result.data is non-null and non-empty here.
                menuStateUi.postValue(ContentStateUi.OnSuccess(result.data))
            } else {
                // Missing or empty data is shown as an error.
                menuStateUi.postValue(ContentStateUi.OnError)
            }
        }
        is Result.Error -> {
            // Report the exception; retrying reloads the content.
            setError(result.exception, false) {
                getContent()
            }

            // When the result is an error, the UI state changes to the error state.
            menuStateUi.postValue(ContentStateUi.OnError)
        }
    }
}
