// Stand-in for the mall API server (https://api.mallservice.example/), which cannot be had here: a small
// working replacement on 127.0.0.1. It keeps users, SMS codes, tokens, invite codes and bindings in
// memory, and serves the catalogue, orders and accounts of mall-data.json, paged and filtered by the
// query. The code it "sends" by SMS is printed, and smsCode reads it.
package mallserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID

class MallServer private constructor() {

    private class Failure(val code: Int, message: String) : Exception(message)

    private val data = JsonParser.parseReader(
        MallServer::class.java.getResourceAsStream("mall-data.json")!!.reader()
    ).asJsonObject
    private val users = data["users"].asJsonArray.map { it.asJsonObject }.toMutableList()
    private val smsCodes = HashMap<String, String>()
    private val random = SecureRandom()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/"

    /** The last code sent by SMS to the mobile, as the user would read it. */
    @Synchronized
    fun smsCode(mobile: String): String? = smsCodes[mobile]

    init {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val envelope = JsonObject()
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = exchange.requestBody.reader().readText()
            val params = if (body.isBlank()) query
            else JsonParser.parseString(body).asJsonObject.entrySet()
                .associate { it.key to if (it.value.isJsonNull) "" else it.value.asString }
            val token = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            envelope.add("data", route(exchange.requestURI.path.removePrefix("/"), params, token))
            envelope.addProperty("code", 200)
            envelope.addProperty("message", "success")
        } catch (e: Failure) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("message", e.message)
        }
        val bytes = envelope.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, params: Map<String, String>, token: String): JsonElement = when (path) {
        "api/sms/send" -> sendSms(params.need("mobile"))
        "api/mall/user/loginByMobile" -> login(params.need("mobile"), params.need("verificationCode"))
        "api/mall/user/loginByWeChatToApp" -> loginByWeChat(params.need("code"))
        "api/mall/user/find" -> own(user(token))
        "api/mall/user/bindMobileApp" -> bindMobile(user(token), params.need("mobile"), params.need("verificationCode"))
        "api/mall/user/searchByInviteCode" -> public(inviter(params.need("inviteCode")))
        "api/mall/user/bindInviteCode" -> bindInviteCode(user(token), params.need("inviteCode"))
        "api/mall/banner/homePage" -> filter("banners", mapOf("page" to "home"))
        "api/mall/banner/coursePage" -> filter("banners", mapOf("page" to "course"))
        "api/mall/h5/list" -> data["h5"]
        "api/mall/category/recommended" -> filter("categories", params)
        "api/mall/item/getHomepage" -> page(filter("items", mapOf("typeNum" to "1", "status" to "2")), params)
        "api/mall/item/getMallBoutiqueItemList" -> filter("items", mapOf("boutique" to "true"))
        "api/mall/item/getShopItemList" -> page(filter("items", params - "pageIndex" - "pageSize"), params)
        "api/mall/user/account/info" -> account(user(token), null)
        "api/mall/user/account/getByAccountType" -> account(user(token), params.need("accountType"))
        "api/mall/user/account/getUserWithdrawInfo" -> account(user(token), null).let {
            JsonObject().apply { add("times", it["withdrawTimes"]); add("usableAmt", it["usableAmt"]) }
        }
        "api/mall/order/groupByStatus" -> countOrders(filter("orders", mapOf("uid" to user(token)["id"].asString)))
        "api/shop/center" -> shopCenter(user(token)["storeCode"].asString)
        "api/shop/detail" -> filter("shops", mapOf("storeCode" to params.need("storeCode"))).firstOrNull()
            ?: throw Failure(404, "店铺不存在")
        else -> throw Failure(404, "no such path: $path")
    }

    private fun Map<String, String>.need(key: String) =
        this[key]?.takeIf { it.isNotBlank() } ?: throw Failure(400, "缺少参数$key")

    private fun user(token: String) =
        users.firstOrNull { token.isNotEmpty() && it["token"]?.asString == token } ?: throw Failure(401, "请先登录")

    private fun inviter(inviteCode: String) =
        users.firstOrNull { it["inviteCode"].asString == inviteCode } ?: throw Failure(404, "邀请码不存在")

    /** The user as its owner sees it: without the server's own fields. */
    private fun own(user: JsonObject) = user.deepCopy().apply { remove("wxCode"); remove("inviterId") }

    /** What anybody may see of a user. */
    private fun public(user: JsonObject) = JsonObject().apply {
        listOf("id", "memberName", "headImgUrl", "inviteCode", "level", "levelDesc").forEach { add(it, user[it]) }
    }

    private fun sendSms(mobile: String): JsonElement {
        val code = (0 until 6).joinToString("") { random.nextInt(10).toString() }
        smsCodes[mobile] = code
        println("[mall server] SMS code for $mobile: $code")
        return JsonObject().apply { addProperty("mobile", mobile) }
    }

    private fun checkCode(mobile: String, code: String) {
        if (smsCodes[mobile] != code) throw Failure(400, "验证码错误")
        smsCodes.remove(mobile)
    }

    private fun signIn(user: JsonObject): JsonObject {
        user.addProperty("token", UUID.randomUUID().toString())
        return own(user)
    }

    private fun newUser(mobile: String) = JsonObject().apply {
        addProperty("id", (users.maxOfOrNull { it["id"].asInt } ?: 0) + 1)
        addProperty("memberName", "")
        addProperty("mobile", mobile)
        addProperty("headImgUrl", "")
        addProperty("inviteCode", generateSequence { (1..6).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("") }
            .first { code -> users.none { it["inviteCode"].asString == code } })
        addProperty("level", 0)
        addProperty("levelDesc", "普通用户")
        addProperty("storeCode", "")
        addProperty("isBindInvitationCode", 0)
        users.add(this)
    }

    private fun login(mobile: String, code: String): JsonObject {
        checkCode(mobile, code)
        return signIn(users.firstOrNull { it["mobile"].asString == mobile } ?: newUser(mobile))
    }

    /** A WeChat code stands for one WeChat account; a new one makes an account without a mobile. */
    private fun loginByWeChat(code: String): JsonObject {
        val user = users.firstOrNull { it["wxCode"]?.asString == code } ?: newUser("").apply { addProperty("wxCode", code) }
        return signIn(user)
    }

    private fun bindMobile(user: JsonObject, mobile: String, code: String): JsonObject {
        checkCode(mobile, code)
        if (users.any { it !== user && it["mobile"].asString == mobile }) throw Failure(400, "该手机号已绑定其他账号")
        user.addProperty("mobile", mobile)
        return own(user)
    }

    private fun bindInviteCode(user: JsonObject, inviteCode: String): JsonElement {
        val inviter = inviter(inviteCode)
        if (inviter === user) throw Failure(400, "不能绑定自己的邀请码")
        if (user["isBindInvitationCode"].asInt == 1) throw Failure(400, "已绑定邀请人")
        user.addProperty("inviterId", inviter["id"].asInt)
        user.addProperty("isBindInvitationCode", 1)
        return own(user)
    }

    /** The entries of a list in the data file whose fields equal every given value. */
    private fun filter(list: String, by: Map<String, String>) = JsonArray().apply {
        data[list].asJsonArray.map { it.asJsonObject }
            .filter { entry -> by.all { (key, value) -> entry[key]?.asString == value } }
            .forEach { add(it) }
    }

    private fun page(all: JsonArray, params: Map<String, String>): JsonObject {
        val index = params["pageIndex"]?.toIntOrNull() ?: 1
        val size = params["pageSize"]?.toIntOrNull() ?: 10
        val records = JsonArray()
        all.drop((index - 1) * size).take(size).forEach { records.add(it) }
        return JsonObject().apply {
            add("records", records)
            addProperty("current", index.toString())
            addProperty("size", size.toString())
            addProperty("total", all.size().toString())
            addProperty("pages", ((all.size() + size - 1) / size).toString())
        }
    }

    /** The user's account of the given type, or of any type; a user without one has zeros. */
    private fun account(user: JsonObject, type: String?): JsonObject {
        val accounts = filter("accounts", mapOf("uid" to user["id"].asString))
        return accounts.map { it.asJsonObject }.firstOrNull { type == null || it["type"].asString == type }
            ?: Gson().toJsonTree(
                mapOf("usableAmt" to "0", "unsettledAmt" to "0", "totalAmt" to "0", "gourdSeed" to "0",
                    "withdrewAmt" to "0", "withdrawTimes" to "0", "type" to (type ?: "0"))
            ).asJsonObject
    }

    private fun countOrders(orders: JsonArray) = JsonObject().apply {
        val statuses = orders.map { it.asJsonObject["status"].asString }
        listOf("waitPay", "pay", "sent", "return").forEach { status ->
            addProperty("${status}Count", statuses.count { it == status }.toString())
        }
    }

    /** The seller's goods count, order counts and order total, for the user's store. */
    private fun shopCenter(storeCode: String): JsonObject {
        if (storeCode.isEmpty()) throw Failure(400, "尚未开通店铺")
        val orders = filter("orders", mapOf("storeCode" to storeCode))
        return JsonObject().apply {
            addProperty("goodsCount", filter("items", mapOf("storeCode" to storeCode)).size().toString())
            add("orderStatusGroup", countOrders(orders))
            addProperty("totalAmt", orders.fold(BigDecimal.ZERO) { sum, it ->
                sum + BigDecimal(it.asJsonObject["amount"].asString)
            }.toPlainString())
        }
    }

    companion object {
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        private var running: MallServer? = null

        /** Starts the server on a free port of 127.0.0.1, once, and points the app at it (mall.server). */
        @JvmStatic
        @Synchronized
        fun start(): MallServer = running ?: MallServer().also {
            running = it
            System.setProperty("mall.server", it.url)
        }
    }
}
