/*
 * Checks that apiService requests carry whatever token AppInfoUtil holds. With no token the server
 * answers with a failed result and a message. After signIn it returns the signed-in user's own
 * record. A token it does not know gets code 401.
 */
package cn.elsazo.mall

import cn.elsazo.mall.dev.app.network.apiService
import cn.elsazo.mall.dev.util.AppInfoUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Test
    fun requestsCarryTheStoredTokenToTheServer() {
        // Providers are created and the server started here because signIn, which does both, is
        // not called before the first request.
        createProviders()
        server
        val anonymous = runBlocking { apiService.mallNumberFind() }
        assertFalse(anonymous.isSucces())
        assertEquals("请先登录", anonymous.message)

        val user = signIn("13800000002")
        val found = runBlocking { apiService.mallNumberFind() }
        assertTrue(found.isSucces())
        assertEquals(user.id, found.data.id)

        AppInfoUtil.setToken("stale-token")
        // A token the server never issued gives 401 in the result's code instead of a failed
        // result with a message.
        assertEquals(401, runBlocking { apiService.mallNumberFind() }.code)
    }
}
