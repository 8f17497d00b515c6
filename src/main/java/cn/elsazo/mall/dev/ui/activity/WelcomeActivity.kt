/*
 * Startup screen that either goes straight to MainActivity or first runs a consent flow built from
 * three dialogs. A stored "showedTreaty" flag picks the path. Agreeing saves the flag and moves
 * on. Declining opens a reject dialog, then a second reject dialog; from each, the user can view
 * the first dialog again. Declining the last one ends the process.
 */
package cn.elsazo.mall.dev.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import cn.elsazo.mall.R
import cn.elsazo.mall.databinding.ActivityWelcomeBinding
import cn.elsazo.mall.dev.app.base.BaseActivity
import cn.elsazo.mall.dev.ui.dialog.DialogTreaty
import cn.elsazo.mall.dev.ui.dialog.DialogTreatyReject
import cn.elsazo.mall.dev.ui.dialog.DialogTreatyRejectAgain
import cn.elsazo.mall.dev.util.AppInfoUtil

import com.blankj.utilcode.util.SPUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WelcomeActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // A launch that only brings an existing task to the front carries this flag, so the screen
        // closes without running the flow again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        val isShow = SPUtils.getInstance().getBoolean("showedTreaty", false)
        if (isShow) {
            // The posted task runs on the UI thread after a 100 ms delay, so the screen is drawn
            // before navigation.
            findViewById<AppCompatImageView>(R.id.iv_group_seed).postDelayed({ toMain() }, 100)
        } else {
            showTreaty()
        }

    }

    private fun showTreaty() {
        val dialogTreaty = DialogTreaty(context = this)
        dialogTreaty.setDialogClickListener(object:DialogTreaty.IDialogClickListener{
            override fun click(isAgree: Boolean) {
                if (isAgree) {
                    // The flag is written before leaving, so later launches skip the dialogs.
                    SPUtils.getInstance().put("showedTreaty", true)
                    toMain()
                } else { // 不同意
                    showTreatyReject()
                }
            }
        })
        DialogTreaty.show(this, dialogTreaty)
    }

    /**
     * The dialog's true result reopens the first dialog; false moves on to the last one.
     */
    fun showTreatyReject() {
        val dialogTreatyReject = DialogTreatyReject(context = this)
        dialogTreatyReject.setDialogClickListener(object :DialogTreatyReject.IDialogClickListener{
            override fun click(isAgree: Boolean) {
                if (isAgree) { // 查看
                    showTreaty()
                } else { // 拒绝
                    showTreatyRejectAgain()
                }
            }
        })
        DialogTreatyReject.show(this, dialogTreatyReject)

    }

    fun showTreatyRejectAgain() {
        val dialogTreatyRejectAgain = DialogTreatyRejectAgain(context = this)
        dialogTreatyRejectAgain.setDialogClickListener(object:DialogTreatyRejectAgain.IDialogClickListener{
            override fun click(isAgree: Boolean) {
                if (isAgree) { // 查看
                    showTreaty()
                } else { // 拒绝
                    // Ends the whole process at once, with no activity lifecycle callbacks.
                    System.exit(0)
                }
            }
        })
        DialogTreatyRejectAgain.show(this, dialogTreatyRejectAgain)

    }


    /**
     * overridePendingTransition runs after startActivity and finish so that the fade animations
     * apply to this transition.
     */
    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    /**
     * Does the same as toMain, but also clears the flag through AppInfoUtil.setFirst.
     */
    inner class ProxyClick {
        fun toMain(){
            AppInfoUtil.setFirst(false)
            startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_welcome
    }
}
