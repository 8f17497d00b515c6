/*
 * A Robolectric test of the course tab. It opens the tab and waits for the course list, categories
 * and banner. It checks their order and text, and that each click opens the expected Flutter route
 * with its arguments.
 */
package cn.elsazo.mall

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoursePageTest {

    @Test
    fun courseTabShowsCategoriesAndCoursesThatOpenFlutterPages() {
        val main = mainActivity()
        main.findViewById<View>(R.id.ll_con_course).performClick()
        // The courses, the categories and the banner come with answers of their own, in any order.
        waitFor("the courses") { main.texts().contains("家庭理财入门") }
        waitFor("the categories") { main.texts().contains("理财") }
        val texts = main.texts()
        // Unlike the home page, the category row has no "全部分类" entry, and the course cell's texts
        // follow right after the three categories.
        assertEquals(listOf("理财", "摄影", "烹饪"), texts.subList(0, 3))
        assertFalse(texts.contains("全部分类"))
        assertEquals(listOf("家庭理财入门", "￥99", "已有112人学习"), texts.subList(3, 6))

        main.window.decorView.clickText("摄影")
        // Category arguments here are strings, where the home page passes numbers.
        assertEquals("flutter://course_single_list" to mapOf("typeNum" to "2", "typeName" to "摄影", "categoryId" to "22"), nextFlutterPage())
        main.window.decorView.clickText("家庭理财入门")
        assertEquals("flutter://goods_detail" to mapOf("itemCode" to "C2001", "storeCode" to "S0001", "typeNum" to "2"), nextFlutterPage())
        // The course page is reached through the host, its primary navigation fragment and the
        // pager's child fragments, where FragmentStateAdapter tags position 1 as "f1".
        val course = main.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("f1")!!.requireView()
        waitFor("the banner") { course.findViewById<View?>(R.id.banner_image) != null }
        (course.findViewById<View>(R.id.banner_image).parent as View).performClick()
        // The banner leads to the same goods detail as the course cell.
        assertEquals("flutter://goods_detail" to mapOf("itemCode" to "C2001", "storeCode" to "S0001", "typeNum" to "2"), nextFlutterPage())
    }
}
