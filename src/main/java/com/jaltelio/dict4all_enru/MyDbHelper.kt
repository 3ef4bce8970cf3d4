package com.jaltelio.dict4all_enru

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MyDbHelper(context: Context) :
  SQLiteOpenHelper(
    context,
    "${MyDbNameClass.DATABASE_PATH}dictionary.db", null, 1
  ) {

  override fun onCreate(db: SQLiteDatabase?) {

    db?.execSQL("CREATE TABLE IF NOT EXISTS my_table (" +
      "_id INTEGER PRIMARY KEY, " +
      "clear_word TEXT, " +
      "word TEXT" +
      ")")
  }

  override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    db?.execSQL("DROP TABLE IF EXISTS my_table")
    onCreate(db)
  }

}
