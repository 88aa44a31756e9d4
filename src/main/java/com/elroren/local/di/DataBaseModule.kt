/*
 * Hilt bindings for local storage: one application-wide SawasdeeDatabase in the file
 * sawasdee_database, and a SawasdeeDao taken from it.
 */
package com.elroren.local.di

import android.content.Context
import androidx.room.Room
import com.elroren.local.SawasdeeDao
import com.elroren.local.SawasdeeDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataBaseModule {
    @Provides
    @Singleton
    fun provideSawasdeeDataBase(@ApplicationContext context: Context): SawasdeeDatabase {
        return Room.databaseBuilder(context, SawasdeeDatabase::class.java, "sawasdee_database").build()
    }

    /**
     * Unscoped, but the DAO comes from the singleton database's lazy field, so each injection gets
     * the same instance.
     */
    @Provides
    fun provideDao(db: SawasdeeDatabase): SawasdeeDao {
        return db.sawasdeeDao()
    }
}
