/*
 * Binds selected goods to cells with a title, a currency-prefixed price from MoneyUtils and a
 * Glide thumbnail.
 */
package cn.elsazo.mall.dev.ui.adapter

import android.widget.ImageView

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.data.model.bean.WellChoiceGoodsBean
import cn.elsazo.mall.dev.util.MoneyUtils
import cn.elsazo.mall.dev.util.RequestOptionsUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.base.appContext

class WellAdapter(data: ArrayList<WellChoiceGoodsBean>)  : BaseQuickAdapter<WellChoiceGoodsBean, BaseViewHolder>(R.layout.item_well_chose_goods, data) {
    override fun convert(holder: BaseViewHolder, item: WellChoiceGoodsBean) {

        holder.setText(R.id.tv_goods_name, item.title)
        holder.setText(R.id.tv_goods_price,appContext.resources.getString(R.string.china_money_flag) + MoneyUtils.getMoney(item.fixedPrice))

        // This uses the same options helper as HomeAdapter but with 3f instead of 6f. The
        // adapter's context is required to be non-null here.
        Glide.with(context!!).load(item.thumbPath).apply(RequestOptionsUtil.getRequestOptionsTop(3f)).into(holder.getView<ImageView>(R.id.iv_goods))
    }

}
