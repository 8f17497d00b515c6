/*
 * Builds Glide request options for images with rounded top corners.
 */
package cn.elsazo.mall.dev.util

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

object RequestOptionsUtil {
    /** Centre-cropped, with the two top corners rounded by radius dp. */
    fun getRequestOptionsTop(radius: Float): RequestOptions {
        val px = ConvertUtils.dp2px(radius).toFloat()
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image. The
        // corner order is top-left, top-right, bottom-right, bottom-left, so the bottom stays
        // square.
        return RequestOptions().transform(CenterCrop(), GranularRoundedCorners(px, px, 0f, 0f))
    }
}
