/*
 * Tells Hilt how to build the storage layer once per app: the database from the application
 * context, the DAO from that database, and the repository interface from its concrete class.
 */
package com.example.catlogdiary.di

import android.content.Context
import androidx.room.Room
import com.example.catlogdiary.data.database.AppDatabase
import com.example.catlogdiary.data.database.CatDao
import com.example.catlogdiary.data.repository.CatRepositoryImpl
import com.example.catlogdiary.domain.repository.CatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * App-wide bindings: one Room database for the app, its CatDao and the CatRepository on top.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "catlog_diary.db").build()

    @Provides
    fun provideCatDao(database: AppDatabase): CatDao = database.catDao()

    @Provides
    @Singleton
    fun provideRepository(impl: CatRepositoryImpl): CatRepository = impl
}
