package cn.elsazo.mall.dev.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing around the cells of a grid; a view that spans the whole row (a header) gets none.
 */
class HomeGoodsItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (params.spanSize == spanCount) return
        val column = params.spanIndex
        // For example, with spanCount 2 and spacing 20, column 0 gets left 20 and right 10, and
        // column 1 gets left 10 and right 20. Every gap is then 20.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
