package com.garlerix.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.aldavia.boba.StandInTests

/** The rules the start rests on, through the app's own models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun onlineConfigLoadsThroughTheSignedExchange() {
        var result: Pair<Boolean, String>? = null
        // The callback's message becomes the assertion's failure text if the load fails.
        Models.mainModel.loadOnlineConfig { ok, message -> result = ok to message }
        await { result != null }
        assertTrue(result!!.second, result!!.first)
        assertNotNull(Models.mainModel.onlineConfig)
    }

    @Test
    fun theSignDoesNotDependOnTheOrderOfTheArgs() {
        // Both maps hold the same pairs in a different order, so equal signs show that order is
        // ignored; changing only b's value must change the sign.
        val sign = Models.signOfArgs(mapOf("b" to "2", "a" to "x"))
        assertEquals(sign, Models.signOfArgs(linkedMapOf("a" to "x", "b" to "2")))
        assertNotEquals(sign, Models.signOfArgs(mapOf("a" to "x", "b" to "3")))
    }

    @Test
    fun aPhoneCodeLogsInAndTheStoredTokenLogsInAgain() {
        val phone = "86" + (10_000_000..99_999_999).random()

        var sent: Boolean? = null
        Models.userModel.sendVerificationCode(phone, false) { ok, _ -> sent = ok }
        await { sent != null }
        assertTrue(sent!!)

        var wrong: Boolean? = null
        Models.userModel.loginViaMobile(phone, "000000x") { ok, _, _ -> wrong = ok }
        await { wrong != null }
        assertFalse(wrong!!)

        var login: Boolean? = null
        Models.userModel.loginViaMobile(phone, server.store.sentCodes[phone]!!) { ok, _, _ -> login = ok }
        await { login != null }
        assertTrue(login!!)
        val user = Models.userModel.loggedUser!!
        assertTrue(Models.userModel.isNew)
        assertTrue(Models.userModel.canAutoLogin)

        var again: Boolean? = null
        // This login uses the stored token, and the same userId shows it reaches the same account.
        Models.userModel.autoLogin { ok, _, _ -> again = ok }
        await { again != null }
        assertTrue(again!!)
        assertEquals(user.userId, Models.userModel.loggedUser!!.userId)
    }
}
