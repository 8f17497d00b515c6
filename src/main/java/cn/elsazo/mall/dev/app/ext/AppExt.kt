/*
 * Fragment helpers for one shared loading dialog, and a gate that runs a navigation only for a
 * logged-in user.
 */
package cn.elsazo.mall.dev.app.ext

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.util.AppInfoUtil
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * One dialog for the whole process: showing a new one first dismisses any still open, whichever
 * fragment opened it.
 */
private var loadingDialog: AlertDialog? = null

fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    dismissLoadingExt()
    loadingDialog = AlertDialog.Builder(requireActivity()).setMessage(message).setCancelable(true).show()
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * Runs the action when the user is logged in; otherwise opens the login screen.
 */
fun NavController.jumpByLogin(action: (NavController) -> Unit) {
    if (AppInfoUtil.isLogin()) {
        action(this)
    } else {
        navigateAction(R.id.action_to_loginFragment)
    }
}

/**
 * Both forms compile to the same static signature in this file's class, so the JvmName keeps them
 * apart.
 */
@JvmName("jumpByLoginWith")
fun jumpByLogin(nav: NavController, action: (NavController) -> Unit) = nav.jumpByLogin(action)
