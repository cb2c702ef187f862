/*
 * Gives every tab a minimum width equal to its share of the display width, then lets the normal
 * tab measurement run.
 */
package com.zenlavo.zenrazo.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

class CustomTabLayout(context: Context, attrs: AttributeSet) :
	TabLayout(context, attrs) {

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Spread the tabs evenly over the full screen width
		val tabStrip = getChildAt(0) as ViewGroup
		val tabCount = tabStrip.childCount
		
		if (tabCount != 0) {
			val screenWidth = context.resources.displayMetrics.widthPixels
			// Integer division: a 1080-pixel display with 4 tabs gives 270 each; with 7 tabs, 154
			// each, and the remainder is dropped.
			val cellWidth = screenWidth / tabCount
			
			for (i in 0..<tabCount) {
				tabStrip.getChildAt(i).minimumWidth = cellWidth
			}
		}
		// Runs after the minimum widths are set, so this measurement pass already uses them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}
}
