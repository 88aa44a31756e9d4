/*
 * Registers a Hilt module in the application-wide singleton component; it declares no bindings.
 */
package com.elroren.auth.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

}
