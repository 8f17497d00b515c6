/*
 * Checks helpers that need Android classes but no server. They cover folder sizes and their
 * formatting, bitmap compression against a size limit, scaling of upload images, Parcelable round
 * trips of beans, the rules AppInfoUtil.isLogin follows and the small member-page views. Each test
 * builds its own input from a temp directory, a generated bitmap or an inflated layout. The bitmap
 * tests use native graphics so that real JPEG and PNG encoders set the sizes.
 */
package cn.elsazo.mall

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import cn.elsazo.mall.dev.data.model.bean.HomeCategoryBean
import cn.elsazo.mall.dev.data.model.bean.LevelEntity
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.data.model.response.UserMallAccount
import cn.elsazo.mall.dev.data.model.response.UserMallOrderBean
import cn.elsazo.mall.dev.data.model.response.UserWithdraw
import cn.elsazo.mall.dev.ui.view.MineItemLineView
import cn.elsazo.mall.dev.ui.view.MineItemView
import cn.elsazo.mall.dev.ui.view.MineStoreInfoView
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.app.BitmapUtils
import cn.elsazo.mall.dev.util.getFolderSize
import cn.elsazo.mall.dev.util.getFormatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun cacheSizesAreSummedAndFormatted() {
        // The 1000-byte file and the 536-byte file inside a subfolder sum to 1536, which shows the
        // size is counted recursively.
        val dir = Files.createTempDirectory("cache").toFile()
        File(dir, "a").writeBytes(ByteArray(1000))
        File(dir, "sub").mkdir()
        File(dir, "sub/b").writeBytes(ByteArray(536))
        assertEquals(1536L, getFolderSize(dir))
        // A path that does not exist counts as 0 instead of failing.
        assertEquals(0L, getFolderSize(File(dir, "missing")))

        // Below 1024 the value keeps one decimal with "Byte"; each unit above divides by 1024 and
        // prints two decimals, so 1536 becomes 1.50KB.
        assertEquals("512.0Byte", getFormatSize(512.0))
        assertEquals("1.50KB", getFormatSize(1536.0))
        assertEquals("2.00MB", getFormatSize(2.0 * 1024 * 1024))
        assertEquals("1.25GB", getFormatSize(1.25 * 1024 * 1024 * 1024))
        assertEquals("3.00TB", getFormatSize(3.0 * 1024 * 1024 * 1024 * 1024))
    }

    /** A photo-like picture that JPEG cannot make small: every pixel random. */
    private fun noise(size: Int): Bitmap {
        // Seed 1 makes the pixels the same on every run, so the compressed sizes are repeatable.
        val random = Random(1)
        // OR with Color.BLACK sets alpha to full, so every pixel is opaque.
        return Bitmap.createBitmap(IntArray(size * size) { random.nextInt() or Color.BLACK }, size, size, Bitmap.Config.ARGB_8888)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imagesAreCompressedUnderTheLimitOrAsFarAsTheyGo() {
        // A flat red 400x400 picture compresses to well under 32 KB.
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // size / 1024 is integer division, so any result under 33 792 bytes passes as 32.
        assertTrue(BitmapUtils.compressBitmapToByte(bitmap, 32)!!.size / 1024 <= 32)
        assertEquals(null, BitmapUtils.compressBitmapToByte(null, 32))
        // Above the limit even at the lowest quality: the lowest quality is what comes out.
        assertTrue(BitmapUtils.compressBitmapToByte(noise(400), 1)!!.size / 1024 > 1)
        // compressImage keeps the 3000-pixel width: the noise is smaller only through re-encoding,
        // not through scaling.
        assertEquals(3000, BitmapUtils.compressImage(noise(3000)).width)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun uploadImagesAreScaledDownAndOnlyImagesAreUploaded() {
        val dir = Files.createTempDirectory("upload").toFile()
        val square = File(dir, "square.png")
        square.outputStream().use {
            Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The 1000-pixel square comes back as a path to a readable image 500 pixels wide.
        assertEquals(500, BitmapFactory.decodeFile(BitmapUtils.compressImageUpload(square.path)).width)
        val text = File(dir, "note.png").apply { writeText("not an image") }
        // A file with a .png name but text inside gives null, so the file name alone does not
        // decide what gets uploaded.
        assertNull(BitmapUtils.compressImageUpload(text.path))
    }

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        // The bean writes its fields, the parcel is rewound to 0 and the creator reads them back;
        // without the rewind the read would start after the written data.
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been read from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun beansThatWriteTheirOwnParcelsReadThemBack() {
        // Both a set flag and null fields must come back equal, so each nullable field is written
        // in a way that tells null from a value.
        val deleted = HomeCategoryBean(categoryName = "食品", id = "11", isDeleted = true, weight = "3")
        assertEquals(deleted, roundTrip(deleted, HomeCategoryBean.CREATOR))
        val unknown = HomeCategoryBean(categoryName = null, isDeleted = null)
        assertEquals(unknown, roundTrip(unknown, HomeCategoryBean.CREATOR))
        val level = LevelEntity("1", "会员", 10, 99.5, "100")
        assertEquals(level, roundTrip(level, LevelEntity.CREATOR))
        // Nulls in the middle and at the end check that the fields after them are not shifted.
        val account = UserMallAccount("1", null, "12.30", "0", "12.30", null)
        assertEquals(account, roundTrip(account, UserMallAccount.CREATOR))
        val orders = UserMallOrderBean("2", null, "1", "0")
        assertEquals(orders, roundTrip(orders, UserMallOrderBean.CREATOR))
        val withdraw = UserWithdraw("1", "6.80")
        assertEquals(withdraw, roundTrip(withdraw, UserWithdraw.CREATOR))
    }

    @Test
    fun loginNeedsATokenAMobileAndABoundInviteCode() {
        // With nothing stored, isLogin is false.
        assertFalse(AppInfoUtil.isLogin())
        AppInfoUtil.setToken("t1")
        // A token with no stored user counts as logged in.
        assertTrue(AppInfoUtil.isLogin())
        AppInfoUtil.setUser(UserInfoEntity(mobile = "13800000002", isBindInvitationCode = 0))
        // Once a user is stored, isLogin also needs a non-empty mobile and isBindInvitationCode
        // equal to 1.
        assertFalse(AppInfoUtil.isLogin())
        AppInfoUtil.setUser(UserInfoEntity(mobile = "", isBindInvitationCode = 1))
        assertFalse(AppInfoUtil.isLogin())
        AppInfoUtil.setUser(UserInfoEntity(mobile = "13800000002", isBindInvitationCode = 1))
        assertTrue(AppInfoUtil.isLogin())
        // logout clears enough that isLogin is false again.
        AppInfoUtil.logout()
        assertFalse(AppInfoUtil.isLogin())
    }

    @Test
    fun memberEntriesShowCountsAndAmounts() {
        // A plain AppCompatActivity hosts the me layout, so its custom views can be used without
        // their fragment.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.fragment_me_oa)
        val item = activity.findViewById<MineItemView>(R.id.miv_order_wait_pay)
        val num = item.findViewById<TextView>(R.id.tv_num)
        item.setNum("3")
        // A count above zero shows as given; "0" and null both hide the number.
        assertEquals(View.VISIBLE to "3", num.visibility to num.text.toString())
        item.setNum("0")
        assertEquals(View.GONE, num.visibility)
        item.setNum(null)
        assertEquals(View.GONE, num.visibility)

        val line = activity.findViewById<MineItemLineView>(R.id.milv_purse)
        val des = line.findViewById<TextView>(R.id.tv_des)
        assertEquals("我的钱包", line.findViewById<TextView>(R.id.tv_title).text)
        line.setPrice("12.5")
        // setPrice shows two decimals, so "12.5" becomes "12.50"; a zero amount hides the text.
        assertEquals(View.VISIBLE to "12.50", des.visibility to des.text.toString())
        line.setPrice("0.00")
        assertEquals(View.GONE, des.visibility)
        line.setNum("7.0")
        // setNum shows whole numbers, so "7.0" becomes "7"; text that is not a number shows as "0"
        // and stays visible, unlike setPrice's zero.
        assertEquals(View.VISIBLE to "7", des.visibility to des.text.toString())
        line.setNum("bad")
        assertEquals(View.VISIBLE to "0", des.visibility to des.text.toString())

        // The invite code label copies the bare code.
        val info = activity.findViewById<MineStoreInfoView>(R.id.msiv_info)
        info.setInviteCode("A8K2Q7")
        info.showCustomer()
        info.findViewById<View>(R.id.tv_invite_code).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("A8K2Q7", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
