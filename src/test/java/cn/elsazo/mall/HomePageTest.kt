/*
 * Robolectric tests of the home tab. After sign-in the page loads goods, H5 urls, the user's
 * level, categories, picks and banner, and each click opens the expected Flutter route. Paging
 * through the footer appends pages until an empty page ends the list.
 */
package cn.elsazo.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.elsazo.mall.dev.app.weight.recyclerview.DefineLoadMoreView
import cn.elsazo.mall.dev.util.AppInfoUtil
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Test
    fun refreshLoadsTheHomeAndClicksOpenFlutterPages() {
        signIn("13800000001")
        val home = mainActivity().screen()
        // Each part of the home page comes with its own answer, in any order; the picks show goods too.
        waitFor("the home goods") { home.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 2 }
        waitFor("the H5 urls") { AppInfoUtil.getH5Url() != null }
        assertEquals("https://h5.mallservice.example/", AppInfoUtil.getH5Url()!!.linkUrl)
        // signIn does not set the level in this test, so the "20" comes from what the home page
        // loads.
        waitFor("the user's level") { AppInfoUtil.getUserLevel() == "20" }
        waitFor("the categories") { home.texts().contains("全部分类") }
        // The first five texts are the category row: four categories, then the fixed "全部分类" entry.
        assertEquals(listOf("食品", "美妆", "家居", "数码", "全部分类"), home.texts().subList(0, 5))

        home.clickText("全部分类")
        assertEquals("flutter://category_home" to mapOf<String, Any>(), nextFlutterPage())
        home.clickText("美妆")
        // Home category arguments are numbers, and typeNum is 1 here where the course tab passes
        // "2".
        assertEquals("flutter://shop_category_goods" to mapOf("categoryId" to 12, "typeNum" to 1, "typeName" to "美妆"), nextFlutterPage())
        home.findViewById<View>(R.id.iv_commission).performClick()
        // The commission entry opens a webview with an empty url and an enumType that names the
        // zone.
        assertEquals("flutter://webview" to mapOf("title" to "高佣专区", "url" to "", "enumType" to "highCommission"), nextFlutterPage())
        waitFor("the picks") { home.findViewById<RecyclerView>(R.id.rv_goods).adapter!!.itemCount > 0 }
        home.findViewById<View>(R.id.item_todo_title).performClick()
        assertEquals("flutter://store_main" to mapOf("storeCode" to "S0001", "storeName" to ""), nextFlutterPage())
        waitFor("the banner") { home.findViewById<View?>(R.id.banner_image) != null }
        (home.findViewById<View>(R.id.banner_image).parent as View).performClick()
        assertEquals("flutter://webview" to mapOf("title" to "年货节", "url" to "https://h5.mallservice.example/festival", "enumType" to ""), nextFlutterPage())

        // Scrolling makes RecyclerView bind the row at position 6, whose texts exist only once it
        // is bound.
        home.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(6)
        waitFor("the sixth goods") { home.texts().contains("陶瓷马克杯") }
        // A goods' mark price shows struck through, unless it is 0.
        assertTrue(home.texts().containsAll(listOf("蓝牙耳机", "¥199", "¥299", "陶瓷马克杯", "¥35")))
        assertFalse(home.texts().contains("¥0"))
        home.clickText("陶瓷马克杯")
        assertEquals("flutter://goods_detail" to mapOf("itemCode" to "G1006", "storeCode" to "S0001", "typeNum" to "1"), nextFlutterPage())
    }

    @Test
    fun loadMoreAddsTheNextPageUntilAPageIsEmpty() {
        // No signIn here: the goods list loads without a user.
        val home = mainActivity().screen()
        val list = home.findViewById<SwipeRecyclerView>(R.id.recyclerView)
        // More than the header and the footer: the goods, not the picks in the header.
        waitFor("page 1") { list.adapter!!.itemCount > 2 }
        // Scrolls to the last row so that the footer is bound, then clicks it, which calls the
        // load-more listener through DefineLoadMoreView.onClick.
        fun loadMore() {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitFor("the footer") { footer(list) != null }
            footer(list)!!.performClick()
        }
        // The header and ten goods of page 1; page 2 adds the eleventh, page 3 is empty.
        assertEquals(11, list.adapter!!.itemCount - 1)
        loadMore()
        // Page 2 appends one goods after the ten through addData.
        waitFor("page 2") { list.adapter!!.itemCount - 1 == 12 }
        loadMore()
        // The empty page 3 leaves eleven goods, so loadListData reports a list that is not empty
        // with no more pages, and the footer shows the end text, not "暂无数据".
        waitFor("the end of the list") { footer(list)?.texts() == listOf("没有更多数据了") }
        assertEquals(12, list.adapter!!.itemCount - 1)
    }

    /**
     * The footer is searched among attached children only, so it is null until scrolled into view.
     */
    private fun footer(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is DefineLoadMoreView }
}
