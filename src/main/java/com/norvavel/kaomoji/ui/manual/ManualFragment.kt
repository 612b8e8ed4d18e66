/*
 * Shows one manual page: a title and a description picked from string arrays by the page index,
 * and a WebView that loads a YouTube embed URL for that index with JavaScript enabled. The index
 * comes from the arguments bundle built by newInstance and is read in onCreateView. One button
 * opens the same embed URL in an outside app, and another opens the store page for the Android
 * System WebView.
 */
package com.norvavel.kaomoji.ui.manual

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.databinding.FragmentManualBinding

class ManualFragment : Fragment() {

    private var position = 0
    private var _binding: FragmentManualBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    companion object {

        fun newInstance(position: Int): ManualFragment {
            val fragment = ManualFragment()
            (Bundle()).apply {
                putInt("position", position)
                fragment.arguments = this
            }
            return fragment
        }
    }

    /**
     * Returns the video ID for a page. The entry at index 13 holds two IDs separated by "|", with
     * the first used below API 23 and the second otherwise; e.g. "a|b" gives "a" on API 22 and "b"
     * on API 23.
     */
    private fun getYouTubeId(position: Int): String {
        val array = resources.getStringArray(R.array.youtube)
        return if (position == 13) {
            // この項目は "|" 区切りで2つのIDを持ち、APIレベルで使い分ける
            val id = array[position].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (Build.VERSION_CODES.M > Build.VERSION.SDK_INT) {
                id[0]
            } else {
                id[1]
            }
        } else array[position]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Falls back to page 0 when no arguments are set.
        position = this.arguments?.getInt("position") ?: 0
        _binding = FragmentManualBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view hierarchy while it stays alive
        // in the pager.
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.javaScriptEnabled = true

        // The title, description and youtube arrays each need an entry for every index the adapter
        // hands out, 0 to 13.
        binding.title.text = view.resources.getStringArray(R.array.title)[position]
        binding.description.text = view.resources.getStringArray(R.array.description)[position]
        binding.goYoutube.setOnClickListener {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                data = Uri.parse("https://www.youtube.com/embed/" + getYouTubeId(position))
                startActivity(this)
            }
        }
        binding.updateWebView.setOnClickListener {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                data = Uri.parse("market://details?id=com.google.android.webview")
                startActivity(this)
            }
        }
        binding.webView.loadUrl("https://www.youtube.com/embed/" + getYouTubeId(position))
    }

}
