// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder that shows a popup
// view over the activity's content.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

class XPopup {

    class Builder(private val context: Context) {

        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true
        private var hasShadowBg = true

        /** A centre popup is never dragged, so the choice changes nothing here. */
        fun enableDrag(enable: Boolean) = this

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }

        fun dismissOnBackPressed(dismiss: Boolean) = apply { dismissOnBackPressed = dismiss }

        /** A centre popup does not move with the keyboard, so the choice changes nothing here. */
        fun moveUpToKeyboard(move: Boolean) = this

        fun hasShadowBg(shadow: Boolean) = apply { hasShadowBg = shadow }

        fun asCustom(popup: CenterPopupView): CenterPopupView =
            popup.apply { setOptions(dismissOnTouchOutside, dismissOnBackPressed, hasShadowBg) }
    }
}
