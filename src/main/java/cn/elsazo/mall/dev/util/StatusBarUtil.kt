package cn.elsazo.mall.dev.util

import android.app.Activity
import android.content.Context
import android.view.View

object StatusBarUtil {

    private const val FAKE_STATUS_BAR_VIEW_TAG = "fake_status_bar_view"

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the system dimen is missing, the id is 0 and the height returned is 0 rather than
        // an exception.
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /** Hides a coloured view that stands in for the status bar, where the window has one. */
    fun hideFakeStatusBarView(activity: Activity) {
        // If no view carries the tag, nothing happens.
        activity.window.decorView.findViewWithTag<View>(FAKE_STATUS_BAR_VIEW_TAG)?.visibility = View.GONE
    }
}
