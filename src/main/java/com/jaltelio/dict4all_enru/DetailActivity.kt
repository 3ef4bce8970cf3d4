/*
 * Shows one dictionary entry and may show one interstitial ad. onCreate takes the word and
 * definition from the launching intent, puts the word in the action bar title and renders the
 * definition in a WebView, then calls loadAd. loadAd's success callback schedules showAd two
 * seconds later on the main thread. The shared MainActivity.ad flag gates both steps and is set to
 * false once an ad is shown; nothing here sets it back to true.
 */
package com.jaltelio.dict4all_enru

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailActivity : AppCompatActivity() {
  private var mInterstitialAd: InterstitialAd? = null
  lateinit var webView: WebView
  private var TAG = "MainActivity"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_detail)
    webView = findViewById(R.id.webView)


    val actionBar = supportActionBar!!
    val title = intent.getStringExtra("word")
    actionBar.title = title
    actionBar.setDisplayHomeAsUpEnabled(true)


    val html =
      "<html><head></head><body><p><span class=\"title\"\"></span><br>${intent.getStringExtra("definition")}</p></body></html>"
    // The page goes to loadData as Base64 so that characters in the definition such as '#' or '%'
    // are not read as URL syntax.
    val encodedHtml: String =
      Base64.getEncoder().encodeToString(html.toByteArray(Charsets.UTF_8))

    webView.loadData(encodedHtml, "text/html", "base64")

    loadAd()
  }

  override fun onSupportNavigateUp(): Boolean {
    // The Up arrow acts like the back button, which returns to the search list.
    onBackPressed()
    return super.onSupportNavigateUp()
  }

  fun loadAd() {

    if (MainActivity.ad) {

      // Initialize the Mobile Ads SDK.
      MobileAds.initialize(this) {}

      val adRequest = AdRequest.Builder().build()

      InterstitialAd.load(
        this,
        "ca-app-pub-0000000000000000/0000000000",
        adRequest,
        object : InterstitialAdLoadCallback() {
          override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.d(TAG, adError.toString())
            mInterstitialAd = null
          }

          override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d(TAG, "Ad was loaded.")
            mInterstitialAd = interstitialAd

            // The ad appears two seconds after loading finishes. The switch to Dispatchers.Main
            // runs showAd on the UI thread, where show() must be called.
            GlobalScope.launch {
              delay(2000)
              withContext(Dispatchers.Main.immediate) {
                showAd()
              }
            }

          }
        })
    }
  }

  fun showAd() {
    if (MainActivity.ad) {

      if (mInterstitialAd != null) {
        println("The interstitial was ready.")
        mInterstitialAd?.show(this)
        MainActivity.ad = false

      } else {
        println("The interstitial ad wasn't ready yet.")
      }
    }
  }
}
