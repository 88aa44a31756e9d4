/*
 * Injectable class that keeps an Android Context privately and defines no methods.
 */
package com.elroren.usecase

import android.content.Context
import javax.inject.Inject

class AppFetchAddressLocationUseCase
    @Inject
    constructor(private val context: Context)
