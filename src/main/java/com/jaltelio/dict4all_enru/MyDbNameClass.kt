/*
 * Holds the database file name, the schema names and the SQL strings shared by the database code,
 * plus DATABASE_PATH, which openDb fills with the folder.
 */
package com.jaltelio.dict4all_enru

import android.provider.BaseColumns

object MyDbNameClass {
    const val DATABASE_NAME = "dictionary.db"
    const val TABLE_NAME = "my_table"
    const val COLUMN_NAME_CLEAR_WORD = "clear_word"
    const val COLUMN_NAME_WORD = "word"
    const val COLUMN_NAME_DEFINITION = "definition"
    var DATABASE_PATH: String = ""

    // Определите версию вашей базы данных
    const val DATABASE_VERSION = 1
    /**
     * Creates my_table with _id, clear_word and word; it has no definition column.
     */
    const val CREATE_TABLE = ("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY, " + COLUMN_NAME_CLEAR_WORD + " TEXT, " +
            COLUMN_NAME_WORD + " TEXT)")
    const val SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME
}
