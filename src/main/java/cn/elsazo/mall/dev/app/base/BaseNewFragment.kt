/*
 * Base fragment for this app's MVVM screens. It hands out app-wide view models from the
 * Application's shared provider, routes loading dialogs to extension helpers, and hides the soft
 * keyboard on pause. After the view is created, it sizes an optional status-bar placeholder view.
 * Subclasses must supply layoutId and initView.
 */
package cn.elsazo.mall.dev.app.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.ext.dismissLoadingExt
import cn.elsazo.mall.dev.app.ext.hideSoftKeyboard
import cn.elsazo.mall.dev.app.ext.showLoadingExt
import cn.elsazo.mall.dev.data.event.AppViewModel
import cn.elsazo.mall.dev.data.event.EventViewModel
import cn.elsazo.mall.dev.util.StatusBarUtil
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseNewFragment<VM : BaseViewModel> : BaseVmFragment<VM>() {

    /**
     * Fallback height in pixels. It stays in use if the platform dimension lookup fails or no
     * placeholder view exists.
     */
    private var statubarHeight = 60

    /**
     * Created on first access, which needs an attached activity. If the Application is not a
     * BaseApp, access throws NullPointerException.
     */
    val appViewModel: AppViewModel by lazy {
        (requireActivity().application as? BaseApp)?.getAppViewModelProvider()
            ?.get(AppViewModel::class.java)
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
    }

    val eventViewModel: EventViewModel by lazy {
        (requireActivity().application as? BaseApp)?.getAppViewModelProvider()
            ?.get(EventViewModel::class.java)
            ?: throw NullPointerException("\u4f60\u7684Application\u6ca1\u6709\u7ee7\u627f\u6846\u67b6\u81ea\u5e26\u7684BaseApp\u7c7b\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528getAppViewModel\u8be5\u65b9\u6cd5")
    }

    override fun showLoading(message: String) = showLoadingExt(message)

    override fun dismissLoading() = dismissLoadingExt()


    abstract override fun layoutId(): Int

    override fun lazyLoadTime(): Long = 300

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
        // Done on every pause, so a keyboard opened in this screen does not stay up after leaving
        // it.
        hideSoftKeyboard(activity)

    }


    override fun initData() {
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById gives null when the layout has no appStatusBar, and sizing is then skipped.
        setTopBarHeight(view.findViewById(R.id.appStatusBar))
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }


    /**
     * @param title 标题
     * @param onBack 左侧返回按钮点击事件
     */
    fun initTitle(title: String, onBack: TextView.() -> Unit) {
        // The nullable lookups let layouts without a title or back view skip each block silently.
        requireView().findViewById<TextView?>(R.id.tvTitle)?.apply {
            text = title
        }


        requireView().findViewById<TextView?>(R.id.tvNivigation)?.apply {
            setOnClickListener {
                // The view is looked up again at click time and passed as the receiver of onBack.
                onBack.invoke(requireView().findViewById(R.id.tvNivigation))
            }
        }
    }


    /**
     * 设置statusBar的高度
     */
    private fun setTopBarHeight(viewAppBar: View?): Int {

        if (viewAppBar == null) return statubarHeight

        // An identifier of 0 means the dimension was not found, so the previous height is kept.
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statubarHeight = resources.getDimensionPixelSize(resourceId)
        }
        viewAppBar.layoutParams.also { params ->
            params.height = statubarHeight
            // Assigning layoutParams back requests a relayout; only mutating the height would not.
            viewAppBar.layoutParams = params
        }
        return statubarHeight
    }

    /**
     * The view must already have layout params. Its height comes from StatusBarUtil, not from
     * statubarHeight.
     */
    fun setStatusBar(view: View, color: Int) {
        view.layoutParams.also {
            it.height = StatusBarUtil.getStatusBarHeight(requireContext())
            view.layoutParams = it
            view.setBackgroundColor(color)
        }
    }

    /**
     * Empty hooks, so subclasses override only the ones they need.
     */
    override fun lazyLoadData() {
    }

    override fun createObserver() {

    }
}
