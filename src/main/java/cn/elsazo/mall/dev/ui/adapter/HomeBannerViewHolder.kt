/*
 * Holds one banner page and loads the bean's image URL into it with EasyGlide.
 */
package cn.elsazo.mall.dev.ui.adapter

import android.view.View
import android.widget.ImageView

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.data.model.bean.BannerBean

import com.zhpan.bannerview.BaseViewHolder

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.easyglide.EasyGlide

class HomeBannerViewHolder(view: View) : BaseViewHolder<BannerBean>(view) {
    override fun bindData(data: BannerBean?, position: Int, pageSize: Int) {
        val mImageView: ImageView = itemView.findViewById(R.id.banner_image)
        // A null bean leaves the image as it was.
        data?.let { EasyGlide.loadImage(appContext,it.imgUrl,mImageView) }

    }

}
