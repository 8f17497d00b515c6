/*
 * A bottom navigation bar with three tabs, built from layout_home_tab, that reports taps to an
 * ISelectListener and repaints the selected tab on request. A click only forwards an index or an
 * add-goods request to the listener, and the highlight changes only when the caller then calls
 * setSelect. setAddGoodsMode swaps the middle tab's icon and label for the v_add_goods view, and
 * onClick checks that view's visibility to decide which listener method the middle tab fires.
 */
package cn.elsazo.mall.dev.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.elsazo.mall.R

class HomeBottomTabView : LinearLayout, View.OnClickListener {
    private var isCourse: Boolean? = false
    private var mListener: ISelectListener? = null

    constructor(context: Context) : super(context)
    /**
     * Only this constructor calls init, so the one-argument and three-argument constructors
     * inflate no children and set no click handlers.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun init() {
        // Inflating with this view as root attaches the tab children directly to this
        // LinearLayout, which is why later findViewById calls on this view can find them.
        inflate(context, R.layout.layout_home_tab, this)
        //三个tab
        findViewById<LinearLayout>(R.id.ll_con_home).setOnClickListener(this)
        //课程
        findViewById<LinearLayout>(R.id.ll_con_course).setOnClickListener(this)
        //我的
        findViewById<LinearLayout>(R.id.ll_con_me).setOnClickListener(this)
    }

    /**
     * Each branch sets all three tabs, with one orange (color_f59500) and two grey (color_333333),
     * so no earlier state carries over. Index 0 is home and 1 is course, while any other value,
     * such as 2 or -1, falls to the else branch and selects the third tab.
     */
    fun setSelect(index: Int) {
        when (index) {
            //首页
            0 -> {
                findViewById<View>(R.id.v_home).setBackgroundResource(R.mipmap.ic_home_select)
                findViewById<TextView>(R.id.tv_home)
                    .setTextColor(context.resources.getColor(R.color.color_f59500))
                //除首页外，其他页面的背景都是未选中状态
                findViewById<View>(R.id.v_course).setBackgroundResource(R.mipmap.ic_home_course_unselect)
                findViewById<TextView>(R.id.tv_course)
                    .setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<View>(R.id.v_me).setBackgroundResource(R.mipmap.ic_home_me_unselect)
                findViewById<TextView>(R.id.tv_me)
                    .setTextColor(context.resources.getColor(R.color.color_333333))
            }
            //课程
            1 -> {
                findViewById<View>(R.id.v_home).setBackgroundResource(R.mipmap.ic_home_unselect)
                findViewById<TextView>(R.id.tv_home)
                    .setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<View>(R.id.v_course).setBackgroundResource(R.mipmap.ic_home_course_select)
                findViewById<TextView>(R.id.tv_course)
                    .setTextColor(context.resources.getColor(R.color.color_f59500))
                findViewById<View>(R.id.v_me).setBackgroundResource(R.mipmap.ic_home_me_unselect)
                findViewById<TextView>(R.id.tv_me)
                    .setTextColor(context.resources.getColor(R.color.color_333333))
            }
            //我的
            else -> {
                findViewById<View>(R.id.v_home).setBackgroundResource(R.mipmap.ic_home_unselect)
                findViewById<TextView>(R.id.tv_home)
                    .setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<View>(R.id.v_course).setBackgroundResource(R.mipmap.ic_home_course_unselect)
                findViewById<TextView>(R.id.tv_course)
                    .setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<View>(R.id.v_me).setBackgroundResource(R.mipmap.ic_home_me_select)
                findViewById<TextView>(R.id.tv_me)
                    .setTextColor(context.resources.getColor(R.color.color_f59500))
            }
        }
    }

    /**
     * 设置卖家模式
     */
    fun setAddGoodsMode(isSales: Boolean = true) {
        // The middle tab goes back to its unselected look in both modes, so a highlight left by
        // setSelect(1) does not remain after a mode change.
        findViewById<View>(R.id.v_course).setBackgroundResource(R.mipmap.ic_home_course_unselect)
        findViewById<TextView>(R.id.tv_course)
            .setTextColor(context.resources.getColor(R.color.color_333333))
        // true是卖家模式,false是普通模式
        if (!isSales) {
            findViewById<View>(R.id.v_course).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_course).visibility = View.VISIBLE
            findViewById<View>(R.id.v_add_goods).visibility = View.GONE
        } else {
            findViewById<View>(R.id.v_course).visibility = View.GONE
            findViewById<TextView>(R.id.tv_course).visibility = View.GONE
            findViewById<View>(R.id.v_add_goods).visibility = View.VISIBLE
        }
    }

    /**
     * The view id is read with !!, so a null view throws; with no listener set, a tap does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_con_home -> {
                if (mListener != null) {
                    mListener?.select(0)
                }
            }
            R.id.ll_con_course -> {
                //设置成卖家以后，新增商品的view 出现，这时第二个tab 设置为点击出现新增商品的操作临时控件
                if (findViewById<View>(R.id.v_add_goods) != null && findViewById<View>(R.id.v_add_goods).visibility == VISIBLE) {
                    if (mListener != null) {
                        mListener?.selectAddGoods()
                    }
                } else {
                    if (mListener != null) {
                        mListener?.select(1)
                    }
                }
            }
            R.id.ll_con_me -> {
                if (mListener != null) {
                    mListener?.select(2)
                }
            }
        }
    }

    interface ISelectListener {
        fun select(index: Int)

        fun selectAddGoods()
    }

    /**
     * Replaces any earlier listener.
     */
    fun setSelectListener(listener: ISelectListener) {
        mListener = listener
    }
}
