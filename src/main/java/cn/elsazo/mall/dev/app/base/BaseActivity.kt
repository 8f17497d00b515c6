package cn.elsazo.mall.dev.app.base

import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The content is set from layoutId: DB only names the binding of that layout.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>()
