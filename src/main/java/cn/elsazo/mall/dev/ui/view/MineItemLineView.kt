/*
 * A profile-page row with an icon, a title, a right-side text and an optional divider, set up from
 * MineItemLineView XML attributes at inflation and updated later through setPrice or setNum. Both
 * setters write to the same tv_des view that mil_tip_text fills, so calling either replaces the
 * tip text while the colour from mil_tip_color stays.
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

class MineItemLineView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_mine_line_item, this)
        // If an attribute is missing, the icon is 0, the tip colour is black and the divider is
        // shown, while the title and tip may be null. All values are copied into locals before
        // recycle, so recycling here does not affect them.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemLineView)
        val icon = typedArray.getResourceId(R.styleable.MineItemLineView_mil_icon, 0)
        val des = typedArray.getString(R.styleable.MineItemLineView_mil_name)
        val tip = typedArray.getString(R.styleable.MineItemLineView_mil_tip_text)
        val color = typedArray.getColor(R.styleable.MineItemLineView_mil_tip_color, Color.BLACK)
        val showLine = typedArray.getBoolean(R.styleable.MineItemLineView_mil_line, true)
        typedArray.recycle()


        findViewById<AppCompatImageView>(R.id.iv_item).setBackgroundResource(icon)//设置图标
        findViewById<TextView>(R.id.tv_title).text = des //设置描述内容
        findViewById<TextView>(R.id.tv_des).text = tip //设置价格
        findViewById<TextView>(R.id.tv_des).setTextColor(color) //设置价格颜色
        findViewById<View>(R.id.v_line).visibility = if (showLine) View.VISIBLE else View.GONE

    }

    /**
     * 设置金额
     */
    fun setPrice(count: String?) {
        if (MoneyUtils.getNoPoint(count).toDouble() > 0) {
            findViewById<TextView>(R.id.tv_des)?.visibility = View.VISIBLE
            //每部分保留两位小数
            findViewById<TextView>(R.id.tv_des)?.text = MoneyUtils.getMoneyTwoPoint(count)
        } else {
            findViewById<TextView>(R.id.tv_des)?.text = "0"
            findViewById<TextView>(R.id.tv_des)?.visibility = View.GONE
        }
    }

    /**
     * 设置数量
     */
    fun setNum(count: String?) {
        // Unlike setPrice, a zero or negative count still shows the text as "0", so after this
        // call the row always displays a number.
        val tmpCount = MoneyUtils.getNoPoint(count)
        if (tmpCount.toDouble() > 0) {
            findViewById<TextView>(R.id.tv_des)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_des)?.text = tmpCount
        } else {
            findViewById<TextView>(R.id.tv_des)?.text = "0"
            findViewById<TextView>(R.id.tv_des)?.visibility = View.VISIBLE
        }
    }
}
