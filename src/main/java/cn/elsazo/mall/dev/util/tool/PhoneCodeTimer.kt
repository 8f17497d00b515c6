package cn.elsazo.mall.dev.util.tool

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Countdown for the verification code button; the TextView may be null.
 */
class PhoneCodeTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val tvGetCode: TextView?,
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * The button stays unclickable for the whole countdown. With a null TextView, like onFinish,
     * this only returns.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (tvGetCode == null) {
            return
        }
        tvGetCode.isClickable = false
        // Whole seconds are truncated, so 59,900 ms shows "59 秒".
        tvGetCode.text = (millisUntilFinished / 1000).toString() + " 秒"
        val spannableString = SpannableString(tvGetCode.text.toString())
        val span = ForegroundColorSpan(Color.RED)
        // The red span covers the first two characters.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvGetCode.text = spannableString
    }

    override fun onFinish() {
        if (tvGetCode == null) {
            return
        }
        tvGetCode.text = "重新获取"
        tvGetCode.isClickable = true
    }
}
