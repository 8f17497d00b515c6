// Stand-in for the JetpackMvvm framework's image loading, on the served Glide.
package me.hgj.jetpackmvvm.easyglide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object EasyGlide {

    fun loadImage(context: Context, url: Any?, imageView: ImageView, placeHolder: Int = 0) {
        Glide.with(context).load(url).placeholder(placeHolder).into(imageView)
    }

    fun loadCircleImage(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).circleCrop().into(imageView)
    }

    fun loadRoundCornerImage(context: Context, url: Any?, radius: Int, imageView: ImageView) {
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }
}
