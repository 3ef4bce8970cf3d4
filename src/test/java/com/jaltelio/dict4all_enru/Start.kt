package com.jaltelio.dict4all_enru

import android.util.Base64
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start (not a test): launches the app on Robolectric as a phone's launcher does, taps the flag
// with -Dlanguage=ru, types -Dquery, prints the words listed, opens the first and prints its screen.
@RunWith(RobolectricTestRunner::class)
class Start {
  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // asSubclass throws if the manifest's launcher activity is not a MainActivity.
    val activity = Class.forName(launch.component!!.className).asSubclass(MainActivity::class.java)
    val main = Robolectric.buildActivity(activity, launch).setup().get()
    // With no -Dlanguage the property is null, so the list stays English.
    if (System.getProperty("language") == "ru") main.languageButton.performClick()
    // With no -Dquery the text is empty and nothing is listed.
    main.searchView.setQuery(System.getProperty("query", ""), false)
    val list = main.listView.adapter
    println("Words: " + (0 until list.count).joinToString(", ") { list.getItem(it).toString() })
    // With nothing listed there is no word to open, so only the empty list is printed.
    if (list.isEmpty) return
    main.listView.performItemClick(null, 0, list.getItemId(0))
    val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    val page = String(Base64.decode(shadowOf(detail.webView).lastLoadData.data, Base64.DEFAULT))
    println("Title: " + detail.supportActionBar!!.title)
    // Strips tags with a plain regex, leaving only the text.
    println("Definition: " + page.replace(Regex("<[^>]*>"), ""))
  }
}
