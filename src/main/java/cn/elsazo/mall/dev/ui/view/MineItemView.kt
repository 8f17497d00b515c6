/*
 * Builds one row of the profile screen from a fixed layout with an icon, a label and a count
 * badge. The icon, label text and label colour come from XML attributes read once in init, and
 * setNum later shows or hides the badge depending on the count.
 */
package cn.elsazo.mall.dev.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.elsazo.mall.R
import cn.elsazo.mall.dev.util.MoneyUtils

/**
 * <p>
 * 我的界面的自定义
 * <p>
 */
class MineItemView : LinearLayout {
    constructor(context: Context) : super(context)
    /**
     * Only this constructor calls init, so the layout and attribute values are applied only when
     * the view is built with an attribute set, as it is from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_mine_item, this)
        //从xml中获取属性对应的值
        val array = context.obtainStyledAttributes(attrs, R.styleable.MineItemView)
        // A missing icon attribute gives 0, which setBackgroundResource treats as removing the
        // background.
        val resourceId = array.getResourceId(R.styleable.MineItemView_mi_icon, 0)
        val item = array.getString(R.styleable.MineItemView_mi_text)
        val color = array.getColor(R.styleable.MineItemView_mi_text_color, Color.BLACK)
        array.recycle()
        findViewById<AppCompatImageView>(R.id.iv_item).setBackgroundResource(resourceId)
        findViewById<TextView>(R.id.tv_item).text = item
        findViewById<TextView>(R.id.tv_item).setTextColor(color)
    }

    /**
     * 设置件数
     *
     * @param count
     */
    fun setNum(count: String?) {
        // The check against zero uses the value returned by MoneyUtils.getNoPoint, but the badge
        // shows the original count string.
        val newCount: String = MoneyUtils.getNoPoint(count)

        //当数量大于0展示
        if (newCount.toInt() > 0) {
            findViewById<TextView>(R.id.tv_num)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_num)?.text = count

        } else {
            //当数量小于等于0时 隐藏
            findViewById<TextView>(R.id.tv_num)?.visibility = View.GONE
        }
    }
}
