/*
 * Drives the dictionary app through Robolectric, with each test building its own MainActivity. The
 * helpers run in a fixed order: type sets the search box text and reads back the list, open does
 * that and then taps a row, returning the intent MainActivity fired. detail builds DetailActivity
 * from that intent. Two static fields of MainActivity outlive a single test in the same JVM, so
 * they are reset before each one.
 */
package com.jaltelio.dict4all_enru

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.inputmethod.InputMethodManager
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
  // Each test is a new run of the app: a new process starts with these values.
  @Before
  fun newProcess() {
    // A static field keeps its value from one test to the next in the JVM, so it is set back here.
    MyDbNameClass.DATABASE_PATH = ""
    // With true, the next detail screen goes on to show the interstitial; the ad test below relies
    // on this starting value.
    MainActivity.ad = true
  }

  private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  private fun MainActivity.type(text: String): List<String> {
    // The query is not submitted, so the list must follow the text alone.
    searchView.setQuery(text, false)
    return listed()
  }

  private fun MainActivity.listed() = (0 until listView.adapter.count).map { listView.adapter.getItem(it) as String }

  private fun MainActivity.open(text: String, position: Int = 0): Intent {
    type(text)
    listView.performItemClick(null, position, listView.adapter.getItemId(position))
    // Robolectric records the started intent instead of launching it, so the caller builds
    // DetailActivity itself.
    return shadowOf(this).nextStartedActivity
  }

  private fun detail(intent: Intent) = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()

  @Test
  fun firstStartUnpacksTheDictionaryAndALaterStartOpensIt() {
    val first = start()
    val databases = File(first.application.dataDir, "databases")
    // Journal files are filtered out because SQLite may leave one beside the database.
    assertEquals(listOf("dictionary.db"), databases.list()!!.filter { !it.endsWith("-journal") })
    assertEquals(listOf("book"), first.type("boo"))

    val later = start()
    // The second start must open the same file that the first start unpacked.
    assertEquals(File(databases, "dictionary.db").path, later.myDbManager.db!!.path)
    assertEquals(listOf("book"), later.type("boo"))
  }

  @Test
  fun typingListsTheWordsThatStartWithTheTextSorted() {
    assertEquals(listOf("apple", "application"), start().type("app"))
  }

  @Test
  fun theFlagSwitchesTheLanguageAndSearchesAgain() {
    val main = start()
    assertEquals(listOf<String>(), main.type("кни"))
    // The query is not typed again: the click alone must search anew, so "кни" now matches the
    // Russian entry.
    main.languageButton.performClick()
    assertEquals(R.drawable.russia, shadowOf(main.languageButton.drawable).createdFromResId)
    assertEquals(listOf("кни́га"), main.listed())
    main.languageButton.performClick()
    assertEquals(R.drawable.united_states, shadowOf(main.languageButton.drawable).createdFromResId)
    assertEquals(listOf<String>(), main.listed())
  }

  @Test
  fun tappingAWordShowsItsDefinitionAndUpGoesBack() {
    val intent = start().open("app", 1)
    assertEquals(DetailActivity::class.java.name, intent.component!!.className)
    val detail = detail(intent)
    assertEquals("application", detail.supportActionBar!!.title)
    // The page is read from the view's last loadData call and decoded from Base64 before it is
    // checked.
    val page = String(Base64.decode(shadowOf(detail.webView).lastLoadData.data, Base64.DEFAULT))
    assertTrue(page, page.contains("заявле́ние; приложе́ние"))
    shadowOf(detail).clickMenuItem(android.R.id.home)
    assertTrue(detail.isFinishing)
  }

  @Test
  fun theFirstDetailScreenShowsTheInterstitialAfterItsDelayAndLaterOnesNone() {
    val main = start()
    detail(main.open("cat"))
    // Each real sleep is followed by idling the main looper, so only tasks due by then run: at 0.5
    // s the interstitial has not shown, and by about 2.1 s it has, exactly once.
    Thread.sleep(500)
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(MainActivity.ad)
    Thread.sleep(1600)
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(MainActivity.ad)
    assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size)

    ShadowLog.clear()
    // ad is now false, so the second detail screen must log nothing under the MainActivity tag.
    detail(main.open("cat"))
    assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty())
  }

  @Test
  fun scrollingTheListHidesTheKeyboard() {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    val main = start()
    val inputMethodManager = main.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(main.currentFocus, 0)
    val keyboard = shadowOf(inputMethodManager)
    assertTrue(keyboard.isSoftInputVisible)
    main.type("b")
    main.listView.fling(1000)
    assertFalse(keyboard.isSoftInputVisible)
    // Runs whatever the fling posted before the box is closed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    // A finger's X clears the box, then closes it: scrolling with no view in focus must not crash.
    main.searchView.isIconified = true
    main.searchView.isIconified = true
    assertEquals(null, main.window.currentFocus)
    main.listView.fling(-1000)
  }

  @Test
  fun anEmptyBoxOrALetterWithNoTableListsNothing() {
    val main = start()
    main.type("app")
    // Clearing the box after a match must empty the list, not keep the old results.
    assertEquals(listOf<String>(), main.type(""))
    assertEquals(listOf<String>(), main.type("zebra"))
  }

  @Test
  fun aWordWithOrWithoutItsMarksOrInCapitalsFindsItsEntry() {
    val main = start()
    main.languageButton.performClick()
    assertEquals(listOf("я́блоко"), main.type("яблоко"))
    assertEquals(listOf("я́блоко"), main.type("я́блоко"))
    // A query without the dots of ё, or with them, finds the same word, as it does above with and
    // without the stress mark.
    assertEquals(listOf("ёлка"), main.type("елк"))
    assertEquals(listOf("ёлка"), main.type("ёлк"))
    // Capitals still match, and the intent carries the entry's text in the "definition" extra.
    assertEquals("book", main.open("КНИГА").getStringExtra("definition"))
  }
}
