/*
 * Draws one dot per pager page sized in dp and tracks the selected page through the pager's
 * page-change callbacks. setViewPager moves the listener from any previous pager to the new one,
 * copies its current item and requests a new layout. onMeasure and onDraw read the page count from
 * the pager's adapter each time, so nothing is drawn without a pager or adapter.
 */
package com.norvavel.kaomoji.ui.manual

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of the pager, the current page's dot darker.
 */
class CirclePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), ViewPager.OnPageChangeListener {

    private val radius = 4 * resources.displayMetrics.density
    /**
     * Each dot gets a slot three radii wide. At density 2 the radius is 8 px and the slot 24 px,
     * so five pages measure 120 px plus padding.
     */
    private val gap = radius * 3
    private val paintPage = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val paintCurrent = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private var viewPager: ViewPager? = null
    private var current = 0

    private val count: Int
        get() = viewPager?.adapter?.count ?: 0

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        current = pager.currentItem
        requestLayout()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = paddingLeft + paddingRight + (count * gap).toInt()
        val h = paddingTop + paddingBottom + (radius * 2).toInt() + 1
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dots are centred in the view.
        val left = (width - count * gap) / 2f + gap / 2f
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(left + gap * i, y, radius, if (i == current) paintCurrent else paintPage)
        }
    }
}
