/*
 * Full-screen activity without a title bar that loads the ad declared in its layout and forwards
 * pause, resume and destroy to it. The companion builds the launch Intent and a scale-up animation
 * that starts from a given view's bounds.
 */
package com.norvavel.kaomoji.ui

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.norvavel.kaomoji.databinding.ActivityRectangleAdBinding
import com.google.android.gms.ads.AdRequest

class RectangleAdActivity : AppCompatActivity() {

    companion object {
        fun newIntent(view: View): Intent {
            return Intent(view.context, RectangleAdActivity::class.java)
        }

        /**
         * The animation scales up from the view's whole area, starting at 0,0 and covering its
         * width and height.
         */
        fun animation(view: View): Bundle {
            return ActivityOptions
                    .makeScaleUpAnimation(view, 0, 0, view.width, view.height)
                    .toBundle()
        }
    }

    private lateinit var binding: ActivityRectangleAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this call comes ahead of
        // super.onCreate and inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)
        binding = ActivityRectangleAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.admob.loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        binding.admob.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding.admob.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.admob.resume()
    }
}
