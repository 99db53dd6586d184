/*
 * Checks the JSON built by LoginConfig.loginRequestBody. A stored member id takes precedence over
 * the visitor id as uniqueId. encryptionStr is the SHA-256 of productId, the project's encryption
 * string, uniqueId and requestTime, concatenated in that order. After loginOut the body falls back
 * to the visitor id.
 */
package com.mitario.logiccard.config

import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.config.ProjectConfig
import com.telvoro.base.utils.Sha256Util
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginConfigTest {

    /**
     * Writes the request body into an okio Buffer and parses its UTF-8 text as JSON.
     */
    private fun body() = JSONObject(Buffer().also { LoginConfig.loginRequestBody().writeTo(it) }.readUtf8())

    private fun assertSigned(json: JSONObject, uniqueId: String) {
        assertEquals(uniqueId, json.getString("uniqueId"))
        val time = json.getString("requestTime")
        // The hash depends on order: for member m-9 the input is productId, then the encryption
        // string, then m-9, then the body's own requestTime.
        assertEquals(Sha256Util.getSHA256(ProjectConfig.getProductId() + ProjectConfig.getEncryptionStr() + uniqueId + time),
            json.getString("encryptionStr"))
    }

    @Test
    fun memberIdGoesBeforeVisitorId() {
        SPStaticUtils.put("visitor_Id", "v-1")
        SPStaticUtils.put("member_Id", "m-9")
        val json = body()
        assertEquals("m-9", json.getString("memberId"))
        assertSigned(json, "m-9")
        assertEquals(ProjectConfig.getProductId(), json.getString("productId"))
        // after logout the visitor signs in again
        LoginConfig.loginOut()
        val visitor = body()
        assertFalse(visitor.has("memberId"))
        assertSigned(visitor, "v-1")
    }
}
