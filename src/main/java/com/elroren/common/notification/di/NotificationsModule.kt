/*
 * Hilt module that binds PlatformManager to TokenPlatformManagerImpl as one app-wide singleton
 * built from the application Context.
 */
package com.elroren.common.notification.di

import android.content.Context
import com.elroren.common.notification.PlatformManager
import com.elroren.common.notification.TokenPlatformManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NotificationsModule {
    @Provides @Singleton
    fun provideTokenPlatformManagerImpl(@ApplicationContext context: Context): PlatformManager {
        return TokenPlatformManagerImpl(context)
    }
}
