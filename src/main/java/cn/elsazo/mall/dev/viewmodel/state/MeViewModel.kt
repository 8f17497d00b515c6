/*
 * A view model that adds nothing to BaseViewModel.
 */
package cn.elsazo.mall.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MeViewModel : BaseViewModel()
