/*
 * Wraps the SQLite file core.db at version 1 with one key-value table; init builds the single
 * shared instance, which callers then reach through database.
 */
package com.dreamlin.data_core.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's SQLite store: an entities table of key and value.
 */
class CoreDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "core.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE entities (key TEXT PRIMARY KEY, value TEXT)")

    /**
     * Upgrades run no statements, so a version bump keeps the old table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun entitiesDao() = this

    /**
     * Returns the number of rows removed, 0 for an unknown key.
     */
    fun delete(key: String) = writableDatabase.delete("entities", "key = ?", arrayOf(key))

    companion object {
        lateinit var database: CoreDatabase

        fun init(context: Context) {
            database = CoreDatabase(context)
        }
    }
}
