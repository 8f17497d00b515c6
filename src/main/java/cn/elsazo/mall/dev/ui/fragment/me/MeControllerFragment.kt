/*
 * Holds two child pages in fl_container and switches between them by hiding one and showing the
 * other, so each keeps its state. A SwitchRowEvent from EventBus picks the OA page when isSales is
 * true and the mall page otherwise. Startup and each time the fragment becomes visible reset the
 * view to the mall page. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package cn.elsazo.mall.dev.ui.fragment.me

import android.os.Bundle
import android.view.View
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.data.model.bean.SwitchRowEvent
import cn.elsazo.mall.dev.util.StatusBarUtil
import cn.elsazo.mall.dev.viewmodel.state.MeViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeControllerFragment : BaseNewFragment<MeViewModel>(), View.OnClickListener{

    /**
     * Stays null until the first switch to the sales page, then the same instance is reused.
     */
    var oaFragment: MeOAFragment?=null
    /**
     * Created up front because the mall page is the default shown.
     */
    var mallFragment =MeMallFragment()

    inner class ProxyClick{

    }

    override fun layoutId(): Int =R.layout.fragment_me_controll

    override fun initView(savedInstanceState: Bundle?) {
        //注册 EventBus
        EventBus.getDefault().register(this)
        StatusBarUtil.hideFakeStatusBarView(requireActivity())
        // Shows the mall page first.
        switchRow(false)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible always resets to the mall page, even if the sales page was last shown.
        if (isVisibleToUser){
            getInfo()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createObserver() {
    }

    private fun getInfo(){
        switchRow(false)
    }

    /**
     * Delivered on the main thread because it runs fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event:SwitchRowEvent){
        switchRow(event.isSales)
    }

    private fun switchRow(isSales:Boolean){

        val ft = childFragmentManager.beginTransaction()
        if (isSales){
            ft.hide(mallFragment)
            if (oaFragment==null){
                oaFragment= MeOAFragment()
            }
            // Added only once; later switches just show the existing instance.
            if (!oaFragment!!.isAdded){
                ft.add(R.id.fl_container,oaFragment!!);
            }
            // The commit allows state loss because this can run from an event after state is
            // saved; it runs at once, so the next switch sees the child as added.
            ft.show(oaFragment!!).commitNowAllowingStateLoss();
        }else{
            // Before any sales switch, oaFragment is null and there is nothing to hide.
            oaFragment?.let {
                if (it.isAdded)
                    ft.hide(it)
            }
            if (mallFragment == null) {
                mallFragment = MeMallFragment()
            }
            // Guards against adding the same fragment twice when switching back.
            if (!mallFragment.isAdded) {
                ft.add(R.id.fl_container, mallFragment);
            }
            ft.show(mallFragment).commitNowAllowingStateLoss();
        }

    }


    override fun lazyLoadData() {

    }

    override fun onClick(v: View?) {
    }

    /**
     * Matches the register call in initView so that events stop reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消注册
        EventBus.getDefault().unregister(this)
    }
}
