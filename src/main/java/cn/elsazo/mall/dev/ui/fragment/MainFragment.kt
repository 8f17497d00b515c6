/*
 * Hosts the main screen: a ViewPager2 set up by initMain and a bottom tab bar whose taps come back
 * through ISelectListener. select and selectIndex keep the pager page and the tab highlight in
 * step. The fragment is registered on EventBus from initView until onDestroy and switches the tab
 * bar's add-goods mode whenever a SwitchRowEvent arrives.
 */
package cn.elsazo.mall.dev.ui.fragment

import android.os.Bundle

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.app.ext.initMain
import cn.elsazo.mall.dev.app.ext.jumpByLogin
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import cn.elsazo.mall.dev.ui.view.HomeBottomTabView
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.viewmodel.state.MainViewModel

import androidx.viewpager2.widget.ViewPager2

import me.hgj.jetpackmvvm.ext.nav

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseNewFragment<MainViewModel>(), HomeBottomTabView.ISelectListener {
    /**
     * Both views are looked up through requireView on every access, so they work only while the
     * fragment's view exists.
     */
    private val mainViewpager get() = requireView().findViewById<ViewPager2>(R.id.mainViewpager)
    private val tab_home get() = requireView().findViewById<HomeBottomTabView>(R.id.tab_home)


    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault()
            .register(this)

        mainViewpager.initMain(this)
        tab_home.setSelectListener(this)
    }

    override fun createObserver() {
        appViewModel.run {
            appColor.observeInFragment(this@MainFragment
            ) {
            }
        }

    }

    override fun select(index: Int) {
        // Tab 2 needs a login; when not logged in, the pager stays where it is and the login flow
        // opens instead.
        if (index == 2 && !AppInfoUtil.isLogin()) {
            jumpByLogin(nav()) {
            }
            return
        }
        mainViewpager.setCurrentItem(index, false)
        tab_home.setSelect(index)
    }

    override fun selectAddGoods() {
        FlutterPageRouter.instance.toAddGoods()
    }













    /**
     * 设置指定tab
     *
     * @param index        对应主页面位置
     */
    fun selectIndex(index: Int) {
        if (mainViewpager.currentItem == index) { // 已在该 tab，无需切换
            return
        }
        // A null adapter counts as zero pages, so calls made before it is set do nothing; with 4
        // pages, for example, index 4 is ignored.
        if (index in 0 until (mainViewpager.adapter?.itemCount ?: 0)) {
            mainViewpager.setCurrentItem(index, false)
            tab_home.setSelect(index)
        }
    }

    override fun layoutId(): Int =R.layout.fragment_main


    /**
     * Delivered on the main thread, so the tab view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: SwitchRowEvent) {
        tab_home.setAddGoodsMode(event.isSales)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
