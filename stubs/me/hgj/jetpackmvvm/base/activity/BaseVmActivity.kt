// Stand-in for the JetpackMvvm framework: an activity that sets its content from layoutId, then runs
// initView.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initView(savedInstanceState)
    }
}
