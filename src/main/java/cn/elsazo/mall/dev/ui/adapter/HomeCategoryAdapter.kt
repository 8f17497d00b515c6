/*
 * Binds home category entries to an icon and a name. One entry, named by a fixed string, uses a
 * bundled icon instead of a loaded picture.
 */
package cn.elsazo.mall.dev.ui.adapter

import android.widget.ImageView

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.easyglide.EasyGlide

class HomeCategoryAdapter(data: ArrayList<HomeCategoryBean>) : BaseQuickAdapter<HomeCategoryBean, BaseViewHolder>(R.layout.item_home_category, data) {
    override fun convert(holder: BaseViewHolder, item: HomeCategoryBean) {
        // The match is exact: only the name "全部分类" takes the mipmap icon. Every other name loads
        // picturePath.
        if ("全部分类" != item.categoryName) {
            EasyGlide.loadImage(appContext, item.picturePath, holder.getView<ImageView>(R.id.iv_type))
        } else {
            EasyGlide.loadImage(appContext, R.mipmap.ic_category_all, holder.getView<ImageView>(R.id.iv_type))
        }
        holder.setText(R.id.tv_type, item.categoryName)
    }
}
