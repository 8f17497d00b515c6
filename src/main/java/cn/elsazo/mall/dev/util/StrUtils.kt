/*
 * String helpers: copying text to the clipboard and checking a phone number.
 */
package cn.elsazo.mall.dev.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object StrUtils {

    /** 复制到剪贴板 */
    fun clip(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    fun isPhoneNumber(phone: String): Boolean = Regex("1[3-9]\\d{9}").matches(phone)
}
