/*
 * Tells Hilt which implementation to hand out whenever one of the three repository interfaces is
 * injected. With the module in the singleton component and each binding marked @Singleton, the
 * whole app shares one instance of each implementation.
 */
package com.elroren.repository.di

import com.elroren.repository.LocalRepository
import com.elroren.repository.LocalRepositoryImpl
import com.elroren.repository.RemoteRepository
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.repository.TranslateRepository
import com.elroren.repository.TranslateRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface RepositoryModule {

    @Singleton
    @Binds
    fun bindRemoteRepository(remoteRepositoryImpl: RemoteRepositoryImpl): RemoteRepository

    @Singleton
    @Binds
    fun bindLocalRepository(repositoryImpl: LocalRepositoryImpl): LocalRepository

    @Singleton
    @Binds
    fun bindTranslateRepository(repositoryImpl: TranslateRepositoryImpl): TranslateRepository
}
