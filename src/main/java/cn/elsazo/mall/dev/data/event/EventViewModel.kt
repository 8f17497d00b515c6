package cn.elsazo.mall.dev.data.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * It has no members and adds nothing to BaseViewModel.
 */
class EventViewModel : BaseViewModel()
