/*
 * Drives the taxi reservation screen through a state flow that starts in loading and ends in
 * success, carrying the fetched reservation, or in error. callInitApi fetches the reservation
 * directly when the Firebase user matches the stored profile. Otherwise it signs out any other
 * user, requests a custom token, signs in with it and only then fetches. Each step is launched on
 * the IO dispatcher in viewModelScope, and a failure at any step sets the error state.
 */
package com.elroren.taxi

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.usecase.GenerateFirebaseCustomTokenUseCase
import com.elroren.usecase.taxi.AppFetchMyTaxiReservationUseCase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TaxiViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchMyTaxiReservationUseCase: AppFetchMyTaxiReservationUseCase,
    private val generateFirebaseCustomTokenUseCase: GenerateFirebaseCustomTokenUseCase
) : BaseViewModel() {

    val firebaseAuth: FirebaseAuth = com.google.firebase.ktx.Firebase.auth

    /**
     * OnLoading is only the initial value; nothing in this class sets it again, so a repeated call
     * keeps showing the last result until the new one arrives.
     */
    sealed class TaxiUiState {
        object OnLoading : TaxiUiState()
        data class OnSuccess(val data: AppFetchMyTaxiReservationPayload) : TaxiUiState()
        object OnError : TaxiUiState()
    }

    /** State flow of the screen ui state */
    val taxiStateUi =
        MutableStateFlow<TaxiUiState>(TaxiUiState.OnLoading)


    fun callInitApi() {
        // A missing profile makes the right side null, so a signed-in user then goes to the else
        // branch and is signed out.
        if (firebaseAuth.currentUser != null && firebaseAuth.uid == commonSharedPreference.getUserProfile()?.userAccountId) {
            fetchCurrentTaxiStatus()
        } else {
            if (firebaseAuth.currentUser != null) {
                // Signing out first lets the custom-token sign-in replace the mismatched account
                // instead of running on top of it.
                FirebaseAuth.getInstance().signOut()
                generateFirebaseToken()
            } else {
                generateFirebaseToken()
            }
        }
    }

    /** Fetch Taxi Information Details **/
   private fun fetchCurrentTaxiStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // The screen stays in OnLoading for these three seconds before the request starts.
            delay(3000)
            val taxiMyReservationAPiResponse = appFetchMyTaxiReservationUseCase()
            taxiMyReservationAPiResponse
                .onSuccess {
                    // Setting value from the IO dispatcher works because MutableStateFlow updates
                    // are thread-safe.
                    taxiStateUi.value = TaxiUiState.OnSuccess(it)
                }
                .onError {
                    taxiStateUi.value = TaxiUiState.OnError
                }
        }
    }

    /** Generate firebase token **/
    private fun generateFirebaseToken() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = generateFirebaseCustomTokenUseCase()
            response
                .onSuccess {
                    val token = it.firebaseCustomToken
                    // A null token skips sign-in and moves the state to OnError.
                    if (token != null) {
                        loginFirebase(token)
                    } else {
                        taxiStateUi.value = TaxiUiState.OnError
                    }
                }
                .onError {
                    taxiStateUi.value = TaxiUiState.OnError
                }
        }
    }


    /** Firebase Login **/
    private fun loginFirebase(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The fetch runs only from the success listener, so reservation data is requested
            // after sign-in completes.
            Firebase.auth.signInWithCustomToken(token)
                .addOnSuccessListener {
                    fetchCurrentTaxiStatus()
                }
                .addOnFailureListener {
                    taxiStateUi.value = TaxiUiState.OnError
                }
        }
    }


}
