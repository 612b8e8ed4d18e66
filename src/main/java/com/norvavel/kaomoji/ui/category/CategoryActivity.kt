/*
 * Shows the tag cards, starting their load in onCreate and stopping it in onDestroy, with a flat
 * action bar.
 */
package com.norvavel.kaomoji.ui.category

import android.os.Bundle
import com.norvavel.kaomoji.databinding.ActivityCategoryBinding
import com.norvavel.kaomoji.ui.BaseActivity

class CategoryActivity : BaseActivity() {

    private lateinit var binding: ActivityCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.elevation = 0f
        binding.categoryView.load()
    }

    override fun onDestroy() {
        // Clearing unsubscribes the load, so a late result is dropped.
        binding.categoryView.unsubscribe()
        super.onDestroy()
    }
}
