/*
 * Keeps login and app state in two MMKV stores. The store named by mmapIDApp holds the token, user
 * JSON, flags, user level, the H5 URL bean and a phone-code timestamp, while the store named by
 * mmapIDCache holds search history. Objects are stored as Gson JSON strings, and an empty string
 * stands for no object, so the getters return null for it. Writing the token or the user also
 * calls FlutterPageRouter, and logout resets those entries through the same setters.
 */
package cn.elsazo.mall.dev.util

import android.text.TextUtils
import cn.elsazo.mall.dev.data.model.bean.H5UrlBean
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.flutter.FlutterPageRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object AppInfoUtil {

    var mmapIDApp: String = "app"
    var mmapIDCache: String = "cache"//缓存数据

    fun isOA(): Boolean {
        return false
    }

    /**
     * A stored user whose isBindInvitationCode is 0 or whose mobile is empty counts as logged out
     * even when a token exists, and with no stored user only the token decides. For example, a
     * user with a mobile set, the code bound and the token "abc" gives true.
     */
    fun isLogin(): Boolean {
        val decodeString: String = MMKV.mmkvWithID(mmapIDApp).decodeString("token", "")
        if (getUser() != null && getUser()!!.isBindInvitationCode == 0) return false
        if (getUser() != null && TextUtils.isEmpty(getUser()!!.mobile)) return false
        return decodeString.isNotEmpty()
    }

    fun setToken(token: String) {
        MMKV.mmkvWithID(mmapIDApp).encode("token", token)
        FlutterPageRouter.getInstance().refreshToken()
    }

    fun getToken(): String {
        return MMKV.mmkvWithID(mmapIDApp).decodeString("token", "")
    }

    fun setUser(userInfoEntity: UserInfoEntity?) {
        MMKV.mmkvWithID(mmapIDApp).also {
            if(userInfoEntity == null) {
                it.encode("user", "")
            } else {
                it.encode("user", Gson().toJson(userInfoEntity))
            }
        }
        // Called after the write on both branches, including when the user is cleared.
        FlutterPageRouter.getInstance().flutterInitInfo();
    }

    fun getUser(): UserInfoEntity? {
        val userEntity = MMKV.mmkvWithID(mmapIDApp).decodeString("user")
        return if (TextUtils.isEmpty(userEntity)) {
            null
        } else Gson().fromJson(userEntity, UserInfoEntity::class.java)
    }

    fun isInvite(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("invite", false)
    }

    fun setIsInvite(isBindInvite: Boolean) {
        MMKV.mmkvWithID(mmapIDApp).encode("invite", isBindInvite)
    }

    fun isFirst(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("first", true)
    }

    fun setFirst(first: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("first", first)

    }

    fun setUserLevel(level: String): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("nf_native_level", level)
    }

    fun getUserLevel(): String {
        return MMKV.mmkvWithID(mmapIDApp).decodeString("nf_native_level", "0")!!
    }

    fun isNeedTop(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("top", true)
    }

    fun setIsNeedTop(isNeedTop: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("top", isNeedTop)
    }

    fun getPhoneCodeTime(): Long {
        return MMKV.mmkvWithID(mmapIDApp).decodeLong("phoneCodeTime")
    }

    fun setPhoneCodeTime(time: Long) {
        MMKV.mmkvWithID(mmapIDApp).encode("phoneCodeTime", time)
    }

    /**
     * The stored value must be a JSON array of strings, because setSearchHistoryData stores the
     * caller's string unchanged; an absent or empty value yields a new empty list.
     */
    fun getSearchHistoryData(): ArrayList<String> {
        val searchHistory = MMKV.mmkvWithID(mmapIDCache).decodeString("history")

        if (!TextUtils.isEmpty(searchHistory)) {
            val arrayList: ArrayList<String> = Gson().fromJson(
                searchHistory,
                object : TypeToken<ArrayList<String>>() {}.type
            )
            return arrayList
        }
        return ArrayList()
    }

    fun setSearchHistoryData(searchResponseStr: String) {
        MMKV.mmkvWithID(mmapIDCache).encode("history", searchResponseStr)
    }

    /**
     * Clearing the user stores an empty string first, so getUser returns null and isLogin then
     * depends only on the token, which is now empty.
     */
    fun logout() {
        setUser(null)
        setToken("")
        setIsInvite(false)
        setUserLevel("0")
    }

    fun setH5Url(h5UrlBean: H5UrlBean?) {
        MMKV.mmkvWithID(mmapIDApp).also {
            if(h5UrlBean == null) {
                it.encode("h5url", "")
            } else {
                it.encode("h5url", Gson().toJson(h5UrlBean))
            }
        }
    }

    fun getH5Url(): H5UrlBean? {
        val h5Url = MMKV.mmkvWithID(mmapIDApp).decodeString("h5url")
        return if (TextUtils.isEmpty(h5Url)) {
            null
        } else Gson().fromJson(h5Url, H5UrlBean::class.java)
    }
}
