package cn.elsazo.mall.dev.util.app

import android.content.Context
import cn.elsazo.mall.dev.data.model.enums.ShareType
import cn.elsazo.mall.dev.util.ToastWXUtils
import cn.elsazo.mall.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.hgj.jetpackmvvm.util.LogUtils

object ShareUtils {
    /**
     * The share scene is Timeline only for SHARE_CIRCLE; every other type, including unknown ones,
     * goes to a chat session. An error on the way is shown as a toast.
     */
    fun shareImage(context: Context, imgUrl: String, shareType: String) {
        LogUtils.debugInfo("shareGoodImage" + imgUrl)
        // The download result is delivered as a Bitmap; the request is built and sent inside the
        // subscriber, so nothing is shared if the download never emits.
        BitmapUtils.RxDownUrlToBmp_NoZIP(context, imgUrl)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                val imageObject = WXImageObject(bitmap)
                val message = WXMediaMessage()
                message.mediaObject = imageObject
                val req: SendMessageToWX.Req = SendMessageToWX.Req()
                req.message = message
                when (shareType) {
                    ShareType.SHARE_CIRCLE.type ->
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                    ShareType.SHARE_WECHAT.type ->
                        req.scene = SendMessageToWX.Req.WXSceneSession
                    else ->
                        req.scene = SendMessageToWX.Req.WXSceneSession
                }
                WXPayEntryActivity.weChatShare(req)
            }, {
                ToastWXUtils.showCommonToast("分享失败")
            })
    }

    /**
     * Shares a web page link with a thumbnail built from the downloaded image; the thumbnail is
     * downloaded before anything is sent. An error on the way is shown as a toast.
     */
    fun shareUrl(
        context: Context,
        title: String,
        content: String,
        shareUrl: String,
        shareGoodImage: String,
        shareType: String,
    ) {
        LogUtils.debugInfo("shareGoodImage" + shareGoodImage)
        // Unlike shareImage, the download runs on the io scheduler, so the subscriber body also
        // runs off the main thread.
        BitmapUtils.RxDownUrlToBmp_NoZIP(context, shareGoodImage)
            .subscribeOn(Schedulers.io())
            .subscribe({ bitmap ->
                val webpage = WXWebpageObject()
                webpage.webpageUrl = shareUrl //分享的网址
                val msg = WXMediaMessage(webpage)
                msg.title = title //分享标题
                msg.description = content //分享描述
                // The thumbnail is compressed to a size limit of 32 before it is sent, since
                // WeChat rejects oversized thumbData.
                msg.thumbData = BitmapUtils.compressBitmapToByte(bitmap, 32)
                val req = SendMessageToWX.Req()
                // The transaction tag is sent with the request and returned in the WeChat
                // response.
                req.transaction = "webpage"
                req.message = msg
                when (shareType) {
                    ShareType.SHARE_CIRCLE.type ->
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                    ShareType.SHARE_WECHAT.type ->
                        req.scene = SendMessageToWX.Req.WXSceneSession
                    else ->
                        req.scene = SendMessageToWX.Req.WXSceneSession
                }
                WXPayEntryActivity.weChatShare(req)
            }, {
                ToastWXUtils.showCommonToast("分享失败")
            })
    }
}
