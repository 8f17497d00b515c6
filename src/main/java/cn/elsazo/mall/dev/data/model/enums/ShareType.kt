/*
 * WeChat share targets, each with its code string: moments or a single friend.
 */
package cn.elsazo.mall.dev.data.model.enums

enum class ShareType(val type: String) {
    SHARE_CIRCLE("circle"), //朋友圈
    SHARE_WECHAT("wechat") //微信好友
}
