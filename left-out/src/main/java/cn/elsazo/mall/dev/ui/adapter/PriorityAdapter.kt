package cn.elsazo.mall.dev.ui.adapter

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.weight.preference.MyColorCircleView
import cn.elsazo.mall.dev.data.model.enums.TodoType

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PriorityAdapter @JvmOverloads constructor(data:ArrayList<TodoType>,var checkType:Int = TodoType.TodoType1.type) : BaseQuickAdapter<TodoType, BaseViewHolder>(R.layout.item_todo_dialog,data) {

    override fun convert(holder: BaseViewHolder, item: TodoType) {
        holder.setText(R.id.item_todo_dialog_name, item.content)
        // Both branches set the circle because rows are reused and a row may still show another
        // item's state.
        if(checkType==item.type){
            holder.getView<MyColorCircleView>(R.id.item_todo_dialog_icon).setViewSelect(item.color)
        }else{
            holder.getView<MyColorCircleView>(R.id.item_todo_dialog_icon).setView(item.color)
        }

    }
}
