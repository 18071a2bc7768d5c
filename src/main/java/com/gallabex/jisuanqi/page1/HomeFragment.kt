/*
 * Shows a calculator page from a bundled HTML asset in a WebView, counts each view creation in
 * SharePayed, and decides whether to send the user to the pay screen. A background coroutine asks
 * a remote endpoint for a payment status. A "payed" reply stores "1" under "payed", and either
 * reply then sets the payed field from that stored flag. Once the count read before incrementing
 * is 5 or more, an unpaid user is navigated to the pay screen on the main thread. Network or JSON
 * errors skip straight to that check, with payed as it stood. onStart adjusts the activity's
 * bottom navigation.
 */
package com.gallabex.jisuanqi.page1

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.gallabex.jisuanqi.MainActivity
import com.gallabex.jisuanqi.R
import com.gallabex.jisuanqi.SharePayed
import com.gallabex.jisuanqi.databinding.FragmentHomeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    private lateinit var settingButton: Button
    private lateinit var homeViewModel : HomeViewModel
    /**
     * Written by the background coroutine and read in the main-thread redirect check; it is false
     * until a response sets it.
     */
    var payed = false

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel =
            ViewModelProvider(this)[HomeViewModel::class.java]

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // useCount holds the value before the increment: a stored 4 gives useCount 4 and saves 5
        // with no redirect, and the next view creation reads 5 and can redirect.
        var useCount = SharePayed.getInt("useCount",0,requireContext())
        SharePayed.putInt("useCount",useCount+1,requireContext())

        settingButton = root.findViewById<Button>(R.id.button_setting)
        settingButton.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_settingFragment)
        }

        // The request and preference reads run on the IO dispatcher, and each navigation switches
        // back to Main for the UI change.
        CoroutineScope(Dispatchers.IO).launch {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url("http://www.vendor-server.example/panduanzhifu/duogongneng1.php?channel=mi") // 设置请求地址
                .build()

            try {
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")
                    // 获取响应数据
                    val responseData = response.body?.string()
                    Log.d("aaa",responseData.toString())
                    // A missing or non-string "status" throws JSONException, which falls through
                    // to the catch below.
                    val status = JSONObject(responseData).getString("status")
                    if(status=="payed"){
                        // The paid status is persisted, so the read just after this returns "1"
                        // and later failed requests still find the stored flag.
                        SharePayed.putString("payed","1",requireContext())
                        val sharedPreferences = requireActivity().getPreferences(Context.MODE_PRIVATE)
                        var payedTag = SharePayed.getString("payed",requireContext())
                        Log.d("aaa",payedTag.toString())
                        // Only the exact string "1" counts as paid; null, blank or any other value
                        // leaves payed false.
                        if(payedTag.isNullOrBlank())
                        {
                            Log.d("aaa","没付费")
                            payed = false
                        }
                        else if(payedTag=="1") {
                            Log.d("aaa", "付费了")
                            payed = true
                        }
                        else{
                            Log.d("aaa","没付费")
                            payed = false
                        }
                        withContext(Dispatchers.Main){
                            if(useCount>=5){
                                if(!payed){
                                    findNavController().navigate(R.id.action_navigation_home_to_payFragment)
                                }
                            }
                        }
                    }
                    else{
                        // A status other than "payed" never clears the stored flag, so an earlier
                        // "1" still unlocks the app.
                        var payedTag = SharePayed.getString("payed",requireContext())
                        Log.d("aaa",payedTag.toString())
                        if(payedTag.isNullOrBlank())
                        {
                            Log.d("aaa","没付费")
                            payed = false
                        }
                        else if(payedTag=="1") {
                            Log.d("aaa", "付费了")
                            payed = true
                        }
                        else{
                            Log.d("aaa","没付费")
                            payed = false
                        }
                        withContext(Dispatchers.Main){
                            if(useCount>=5){
                                if(!payed){
                                    findNavController().navigate(R.id.action_navigation_home_to_payFragment)
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // A failed connection or a non-2xx response leaves payed unchanged and only runs
                // the usage-limit check.
                withContext(Dispatchers.Main){
                    if(useCount>=5){
                        if(!payed){
                            findNavController().navigate(R.id.action_navigation_home_to_payFragment)
                        }
                    }
                }
            } catch (e: JSONException){
                // Malformed JSON is handled the same way as a network failure.
                withContext(Dispatchers.Main){
            if(useCount>=5){
                if(!payed){
                    findNavController().navigate(R.id.action_navigation_home_to_payFragment)
                }
            }
        }
            }
        }

        // The observer body is empty, so the view model's text is never shown.
        homeViewModel.text.observe(viewLifecycleOwner) {
        }

        val myWebView: WebView = root.findViewById(R.id.third_webview2)
        myWebView.settings.allowFileAccess = true
        myWebView.settings.allowContentAccess = true
        myWebView.settings.javaScriptEnabled = true
        // Starts the page zoomed to 210 percent.
        myWebView.setInitialScale(210)
        // Swallow move events so the page cannot be scrolled
        myWebView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Consuming every move event blocks dragging, while returning false for other
                // events lets taps reach the page.
                return@setOnTouchListener true
            }
            false
        }
        myWebView.isHapticFeedbackEnabled = false
        myWebView.loadUrl("file:///android_asset/json/jisuanqi/simulator.html")
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone means the binding accessor throws if it is
        // used before the next onCreateView.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        (activity as MainActivity).hideBottomNavigationView()
        // The navigation is hidden first and shown again only when isShowing is false, so it stays
        // hidden only while isShowing is true.
        if(!(activity as MainActivity).isShowing)
        {
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
