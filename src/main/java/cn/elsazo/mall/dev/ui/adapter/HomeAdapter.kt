/*
 * Binds goods records to grid cells: a thumbnail loaded with Glide, the title, the fixed price and
 * an optional struck-through mark price. Both prices are formatted by MoneyUtils and prefixed with
 * the currency string resource.
 */
package cn.elsazo.mall.dev.ui.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.data.model.bean.Record
import cn.elsazo.mall.dev.util.MoneyUtils
import cn.elsazo.mall.dev.util.RequestOptionsUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.base.appContext

class HomeAdapter(data: ArrayList<Record>) : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_goods, data) {

    override fun convert(holder: BaseViewHolder, item: Record) {
        Glide.with(context!!).load(item.thumbPath)
                .apply(RequestOptionsUtil.getRequestOptionsTop(6f))
                .into(holder.getView<ImageView>(R.id.iv_goods))

        holder.setText(R.id.tv_goods_name, item.title)
        holder.setText(R.id.tv_price1, appContext.resources.getString(R.string.china_money_flag) + MoneyUtils.getMoney(item.fixedPrice))

        val tv2 = holder.getView<TextView>(R.id.tv_price2)
        // A mark price that formats to "0" hides the second price. Both branches set visibility
        // because cells are reused.
        if (MoneyUtils.getMoney(item.markPrice) == "0") {
            tv2.visibility = View.GONE
        } else {
            tv2.visibility = View.VISIBLE
            // Assigning flags replaces all paint flags, including anti-alias, so anti-alias is
            // turned back on next.
            tv2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tv2.paint.isAntiAlias = true
            tv2.text = appContext.resources.getString(R.string.china_money_flag) + MoneyUtils.getMoney(item.markPrice)
        }


    }
}
