/*
 * Binds course entries into a list drawn as one rounded card. Each row shows the thumbnail, price,
 * title and a learner count.
 */
package cn.elsazo.mall.dev.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.data.model.bean.CourseBean
import cn.elsazo.mall.dev.util.MoneyUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.easyglide.EasyGlide

class HomeCourseAdapter(data: ArrayList<CourseBean>) : BaseQuickAdapter<CourseBean, BaseViewHolder> (R.layout.item_course, data){
    override fun convert(holder: BaseViewHolder, item: CourseBean) {

        // The first row gets top corners and the last gets bottom corners. With one item, position
        // 0 wins, so only the top is rounded.
        if(holder.layoutPosition == 0){
            holder.setBackgroundResource(R.id.ll_root,R.drawable.bg_corner6_top_white)
        }else if(holder.layoutPosition == itemCount-1){
            holder.setBackgroundResource(R.id.ll_root,R.drawable.bg_corner6_bottom_white)
        }else{
            holder.setBackgroundColor(R.id.ll_root, Color.WHITE)
        }

        EasyGlide.loadRoundCornerImage(appContext,item.thumbPath,6,holder.getView<ImageView>(R.id.iv_course))

        // Null counts become 0 before they are added. For example, sales 12 and initialSales 100
        // show "已有112人学习".
        holder.setText(R.id.tv_price1, "￥"+ MoneyUtils.getMoney(item.fixedPrice))
                .setText(R.id.tv_price2, "已有" + ((item.sales?:0) + (item.initialSales?:0)) + "人学习")
                .setText(R.id.tv_course_name, item.title)


    }
}
