/*
 * Opens anim.db through a SQLiteOpenHelper and exposes a single AnimDao that is built on first
 * use. Callers reach the database through Provider, which rebuilds its cached instance only when a
 * different application context arrives.
 */
package com.calvetec.charginganimation.chargingapp.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dao.anim.AnimDao
import storage.Database

/**
 * The app's one database over Android's SQLite: the Anim table of fetched, downloaded and
 * customised animations. Every accessor hands out the same instance for the application.
 */
class AppDatabase private constructor(val app: Context) : Database(OpenHelper(app)) {
    /**
     * Created lazily, so the DAO is built once, on the first animDao() call.
     */
    private val animDao by lazy { AnimDao(this, 0) }

    fun animDao(): AnimDao = animDao

    /**
     * This is schema version 1, and onCreate runs only when the database file does not exist yet.
     */
    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
        // Text columns are NOT NULL like Anim's non-null fields, so a read never maps a NULL.
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "create table if not exists Anim (id integer primary key autoincrement not null, " +
                "link text not null, localPath text not null, type integer not null, " +
                "folder text not null, isDownloaded integer not null, isWatchAds integer not null)"
        )

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    object Provider {
        private var instance: AppDatabase? = null

        /**
         * Synchronizing on Provider keeps two threads from creating two instances at once.
         */
        fun getDatabase(context: Context): AppDatabase = synchronized(this) {
            val app = context.applicationContext
            // Contexts are compared by identity. Within one process the application context is the
            // same object, so the cached instance is normally returned.
            instance?.takeIf { it.app === app } ?: AppDatabase(app).also { instance = it }
        }
    }

    companion object {
        private const val NAME = "anim.db"

        @JvmField
        val provider = Provider

        @JvmStatic
        fun getInstance(context: Context): AppDatabase = provider.getDatabase(context)

        @JvmStatic
        fun getDatabaseProvider(context: Context): AppDatabase = provider.getDatabase(context)
    }
}
