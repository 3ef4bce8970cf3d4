/*
 * Wraps one SQLite dictionary database. openDb records the folder path, opens a writable handle
 * and creates the normalizer, and only then can readDbData and insertToDb run; closeDb closes the
 * helper. A lookup lowercases and normalizes the query, then picks a table named by the language
 * and the first letter. It confirms that table exists in sqlite_master and returns either up to 50
 * prefix-matching words or word/definition pairs for an exact match.
 */
package com.jaltelio.dict4all_enru

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import java.io.IOException
import java.util.Locale

class MyDbManager(val context: Context) {
    val myDBHelper = MyDbHelper(context)
    var db: SQLiteDatabase? = null
    /**
     * Set only in openDb, so calling readDbData first throws UninitializedPropertyAccessException.
     */
    lateinit var textNormalizer: TextNormalizer

    fun openDb(databasePath: String) {
        // Strips the file name so DATABASE_PATH holds only the folder, e.g.
        // "/data/x/dictionary.db" becomes "/data/x/"; it is set before writableDatabase is
        // requested.
        MyDbNameClass.DATABASE_PATH = databasePath.removeSuffix(MyDbNameClass.DATABASE_NAME)
        db = myDBHelper.writableDatabase
        println("Open DB!")
        textNormalizer = TextNormalizer()
    }

    /**
     * Writes into my_table, not a per-letter table; if openDb was not called, db is null and
     * nothing is inserted.
     */
    fun insertToDb(clearWord: String, word: String) {
        // Создайте экземпляр ContentValues и добавьте данные
        val values = ContentValues().apply {
            put(MyDbNameClass.COLUMN_NAME_CLEAR_WORD, clearWord)
            put(MyDbNameClass.COLUMN_NAME_WORD, word)
        }

        // Вставьте данные в таблицу
        db?.insert(MyDbNameClass.TABLE_NAME, null, values)

        println("Insert to DB!")
        println(db?.path)
    }

    fun readDbData(
        word: String,
        list: Boolean,
        language: String
    ): ArrayList<String> {
        val searchText = word.lowercase(Locale.ROOT)
        val clearSearchText = textNormalizer.normalizeText(searchText)
        // The table name is the language plus the first normalized letter, e.g. language "en" and
        // text starting with 'c' give "en_c"; empty normalized text makes first() throw outside
        // the try.
        val tableName = language + "_" + Character.toLowerCase(clearSearchText.first())
        val dataList = ArrayList<String>()
        try {
            val cursor =
                db?.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?",
                    arrayOf(tableName))

            // Проверяем, существует ли таблица
            if (cursor != null && cursor.moveToNext()) {
                cursor.close()
                // Prefix mode uses LIKE 'text%', sorted by clear_word and capped at 50 rows, and
                // returns words only.
                if (list) {
                    val cursor =
                        db!!.query(tableName,
                            null,
                            MyDbNameClass.COLUMN_NAME_CLEAR_WORD + " LIKE ?",
                            arrayOf("$clearSearchText%"),
                            null,
                            null,
                            "clear_word ASC",
                            "50")

                    // Проверьте, есть ли результаты запроса
                    while (cursor.moveToNext()) {
                        val word =
                            cursor.getString(cursor.getColumnIndex(MyDbNameClass.COLUMN_NAME_WORD))
                        dataList.add(word.toString())
                    }

                    cursor.close()
                } else {
                    val selection = MyDbNameClass.COLUMN_NAME_CLEAR_WORD + "=?"
                    val selectionArgs = arrayOf(clearSearchText)

                    // Выполните запрос
                    val cursor =
                        db!!.query(tableName, null, selection, selectionArgs, null, null, null, null)

                    // Проверьте, есть ли результаты запроса
                    while (cursor.moveToNext()) {
                        val word =
                            cursor.getString(cursor.getColumnIndex(MyDbNameClass.COLUMN_NAME_WORD))
                        val definition =
                            cursor.getString(cursor.getColumnIndex(MyDbNameClass.COLUMN_NAME_DEFINITION))
                        // Each match adds two entries, so callers read the list as word,
                        // definition, word, definition.
                        dataList.add(word.toString())
                        dataList.add(definition.toString())
                    }

                    cursor.close()
                }
            }
        } catch (e: IOException) {
        }
        return dataList
    }

    fun closeDb() {
        myDBHelper.close()
    }
}
