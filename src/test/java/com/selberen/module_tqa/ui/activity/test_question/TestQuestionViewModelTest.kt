/*
 * Runs the question view model against a local backend under Robolectric. setUp starts the server,
 * points api.base.url at it and stores a logged-in device token. The test then loads a daily test
 * and answers both questions. A second view model for the same test then reads back the saved
 * record and its analysis.
 */
package com.selberen.module_tqa.ui.activity.test_question

import android.os.Looper
import app.ui.AppStateHub
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TestQuestionViewModelTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty("api.base.url", server.baseUrl())
        // The host's part: the device is logged in (records are per user), as the splash screen does it.
        val token = JSONObject(URL(server.baseUrl() + "/api/deviceLogin?deviceId=device-1").readText()).getString("data")
        AppStateHub.getInstance(RuntimeEnvironment.getApplication()).putString2("device_token", token)
    }

    @After
    fun tearDown() = server.stop()

    /** Idles the main looper until the condition holds (replies arrive off the main thread). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds with 50 ms sleeps, about ten seconds, before the last check fails with
        // "timed out".
        for (i in 0 until 200) {
            // Idling first runs the callbacks that the replies posted, so the condition sees them.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    private fun dailyTest() = TestQuestionViewModel(RuntimeEnvironment.getApplication()).apply {
        mode = 5
        version = "101"
    }

    @Test
    fun dailyTestLoadsItsQuestionsSavesEachAnswerAndOnReopeningGivesTheAnalysis() {
        val vm = dailyTest()
        vm.getData {}
        idleUntil { vm.totalQuestionCount == 2 }
        assertEquals("周末你更想：", vm.getQuestionList().value[0][0].question)

        var saved = 0
        // The counter in the last callback lets the test wait for each save before it sends the
        // next answer.
        vm.onSelectAnswer(0, 1, {}) { saved++ }
        idleUntil { saved == 1 }
        assertEquals(1, vm.getCurQuestionIdx().value)
        vm.onSelectAnswer(1, 1, {}) { saved++ }
        idleUntil { saved == 2 }

        val reopened = dailyTest()
        var complete = false
        reopened.getData { complete = true }
        idleUntil { complete }
        // Answer index 1 for both questions reads back as "B,B".
        assertEquals("B,B", reopened.record)
        assertEquals(vm.recordId, reopened.recordId)
        reopened.getDailyTestResultByVersion()
        idleUntil { reopened.checkTestResultState.value == true }
        assertEquals("你是一块需要定期充电的社交电池：热闹过后，留一点时间给自己。", reopened.dailyTestResultValue.value)
    }
}
