// Stand-in for XPopup's CenterPopupView: show puts the popup's layout in the middle of the activity's
// content over a shadow, then calls onCreate; dismiss removes it.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : FrameLayout(context) {

    private var dismissOnTouchOutside = true
    private var dismissOnBackPressed = true
    private var hasShadowBg = true
    private val shadow = FrameLayout(context)

    internal fun setOptions(touchOutside: Boolean, backPressed: Boolean, shadowBg: Boolean) {
        dismissOnTouchOutside = touchOutside
        dismissOnBackPressed = backPressed
        hasShadowBg = shadowBg
    }

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    fun show(): CenterPopupView {
        if (childCount == 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
        shadow.setBackgroundColor(if (hasShadowBg) Color.parseColor("#80000000") else Color.TRANSPARENT)
        shadow.isClickable = true
        shadow.setOnClickListener { if (dismissOnTouchOutside) dismiss() }
        shadow.isFocusableInTouchMode = true
        shadow.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss()
            keyCode == KeyEvent.KEYCODE_BACK
        }
        isClickable = true
        shadow.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        (context as Activity).findViewById<ViewGroup>(android.R.id.content)
            .addView(shadow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        shadow.requestFocus()
        // Here onCreate runs right away on every show; XPopup calls it only once, on the first
        // show, after show has returned.
        onCreate()
        return this
    }

    fun dismiss() {
        (shadow.parent as? ViewGroup)?.removeView(shadow)
        // Removal is immediate here, whereas XPopup plays a dismiss animation first.
        shadow.removeView(this)
    }
}
