/*
 * Lets the user search dictionary words and open their entries. On the first start, createDatabase
 * unpacks the bundled dictionary.zip asset into the app's databases directory; later starts open
 * the existing dictionary.db through myDbManager. Each change of the search text calls searchWord,
 * which fills the list from myDbManager for the current language. The flag button switches that
 * language between en and ru and reruns the query. Tapping a row reads that word's full entry and
 * passes its word and definition to DetailActivity.
 */
package com.jaltelio.dict4all_enru

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

class MainActivity : AppCompatActivity() {
  var language: String = "en"
  val myDbManager = MyDbManager(this);
  lateinit var listView: ListView
  lateinit var words: ArrayList<String>
  lateinit var listAdapter: ArrayAdapter<String>
  lateinit var searchView: SearchView
  lateinit var languageButton: ImageButton

  fun createDatabase() {
    val dataDirectory = application.dataDir
    val pathName = dataDirectory.path
    File(pathName, "databases").mkdir()


    val dbFile = File(pathName, "databases/dictionary.db")
    val zipFile = File(pathName, "databases/dictionary.zip")

    val inputStream: InputStream = assets.open("dictionary.zip")
    inputStream.copyTo(FileOutputStream(zipFile), 1024)

    val zip = ZipFile(zipFile.path)
    // Every archive entry is written to the same dictionary.db path, so the file keeps the bytes
    // of the last entry; with a one-entry archive, that entry becomes the database.
    zip.use { inputFile ->
      inputFile.entries().asSequence().forEach { entry ->
        inputFile.getInputStream(entry).use { input ->
          val output =
            BufferedOutputStream(FileOutputStream(pathName + "/databases/dictionary.db"))
          val byteArray = ByteArray(4096)
          var bytesRead: Int
          while (input.read(byteArray).also { bytesRead = it } != -1) {
            output.write(byteArray, 0, bytesRead)
          }
          output.close()
        }
      }
    }
    zipFile.delete()

    myDbManager.openDb(dbFile.path)

  }

  fun searchWord(text: String) {
    if (text.length > 0) {
      // A non-empty query replaces words with a new list, so words is no longer the list the
      // adapter was built on. That is why the adapter's own contents are cleared and refilled from
      // words each time.
      words = myDbManager.readDbData(text, true, language)
    } else {
      words.clear()

    }
    listAdapter.clear()
    listAdapter.addAll(words)
    listAdapter.notifyDataSetChanged()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    supportActionBar?.hide()

    searchView = findViewById(R.id.searchView)
    listView = findViewById(R.id.listView)
    languageButton = findViewById(R.id.languageButton)
    languageButton.setImageResource(R.drawable.united_states)
    languageButton.setOnClickListener {
      if (language == "en") {
        language = "ru"
        languageButton.setImageResource(R.drawable.russia)
      } else {
        language = "en"
        languageButton.setImageResource(R.drawable.united_states)
      }
      searchWord(searchView.query.toString())
    }
    listView.setOnScrollListener(object : AbsListView.OnScrollListener {
      override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        val inputMethodManager: InputMethodManager =
          getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
          window.currentFocus?.windowToken,
          0
        )
      }

      override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
      ) {
      }
    })

    listView.setOnItemClickListener { parent, view, position, id ->
      val word = words[id.toInt()]

      // With the flag false, the result is read as the word at index 0 and the definition at index
      // 1; an empty result opens nothing.
      val entry = myDbManager.readDbData(word, false, language)
      if (entry.size > 0) {
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra("word", entry[0])
        intent.putExtra("definition", entry[1])
        startActivity(intent)
      }
    }
    words = ArrayList()

    listAdapter =
      ArrayAdapter(this, android.R.layout.simple_list_item_1, words)

    listView.adapter = listAdapter

    searchView.isIconified = false
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextSubmit(query: String): Boolean {
        return false
      }

      override fun onQueryTextChange(newText: String): Boolean {

        searchWord(newText)
        return false
      }
    })


    val dataDirectory = application.dataDir
    val pathName = dataDirectory.path
    File(pathName, "databases").mkdir()
    val dbFile = File(pathName, "databases/dictionary.db")
    // The existence check means the asset is unpacked only on the first launch or after the file
    // has been removed.
    if (!dbFile.exists()) createDatabase()
    else {
      myDbManager.openDb(dbFile.path)
    }

  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {

    return true
  }

  companion object {
    /**
     * Shared with DetailActivity: while it is true, an interstitial may be loaded and shown; it
     * becomes false after one is shown.
     */
    var ad: Boolean = true
  }


}
