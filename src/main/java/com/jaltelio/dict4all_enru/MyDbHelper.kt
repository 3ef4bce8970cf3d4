/*
 * Opens the database at MyDbNameClass's path joined with its name. When DATABASE_VERSION is
 * raised, onUpgrade runs SQL_DELETE_TABLE and then onCreate's CREATE_TABLE.
 */
package com.jaltelio.dict4all_enru

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MyDbHelper(context: Context) :
  SQLiteOpenHelper(
    context,
    MyDbNameClass.DATABASE_PATH + MyDbNameClass.DATABASE_NAME, null, MyDbNameClass.DATABASE_VERSION
  ) {

  override fun onCreate(db: SQLiteDatabase?) {

    db?.execSQL(MyDbNameClass.CREATE_TABLE)
  }

  override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    db?.execSQL(MyDbNameClass.SQL_DELETE_TABLE)
    onCreate(db)
  }

}
