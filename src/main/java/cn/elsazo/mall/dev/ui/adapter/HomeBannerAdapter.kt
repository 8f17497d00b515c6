/*
 * Feeds BannerBean pages to the banner view. Each page inflates the same layout, and binding is
 * passed to HomeBannerViewHolder.
 */
package cn.elsazo.mall.dev.ui.adapter

import android.view.View

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.data.model.bean.BannerBean

import com.zhpan.bannerview.BaseBannerAdapter

open class HomeBannerAdapter : BaseBannerAdapter<BannerBean, HomeBannerViewHolder>() {
    override fun createViewHolder(itemView: View, viewType: Int): HomeBannerViewHolder {
        return HomeBannerViewHolder(itemView)
    }

    override fun onBind(holder: HomeBannerViewHolder?, data: BannerBean?, position: Int, pageSize: Int) {
        // A null holder skips binding; a null bean is still passed on.
        holder?.bindData(data,position,pageSize)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_item_banner
    }
}
