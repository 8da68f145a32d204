/*
 * Supplies RxJava Observables for the test-question screens by forwarding each call to tqaApi()
 * or, for user info and test records, to loginInterface.value. Every method except
 * updateTestRecord is a direct pass-through that adds no mapping, caching or scheduling, so
 * callers choose threads and handle errors when they subscribe. updateTestRecord alone builds a
 * JSON request body from its arguments before sending it.
 */
package com.selberen.module_tqa.ui.activity.test_question

import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.bean.test.TestRecordBean
import com.selberen.library_business.bean.user.UserCustomDataListBean
import com.selberen.library_business.bean.user.UserInfoBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_network.bean.BaseIntDataBean
import com.selberen.module_tqa.bean.CheckMbtiExchangeBean
import com.selberen.module_tqa.bean.DailyTestResultBean
import com.selberen.module_tqa.bean.MbtiTestResultBean
import com.selberen.module_tqa.bean.TestQuestionNetBean

import api.tqaApi

import io.reactivex.Observable

import login.loginInterface

import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import app.loadstate.ObservableCreator

/**
 * Keeps no fields; tqaApi() is called afresh inside each method instead of being held.
 */
class TestQuestionRepository : ObservableCreator() {
    /**
     * 获取登录用户信息
     * @return 返回UserInfoBean
     */
    fun getUserInfo(): Observable<UserInfoBean> {
        // User data comes from the login module's interface, not from tqaApi().
        return loginInterface.value.getUserInfo()
    }

    /**
     * 获取用户自定义数据
     * @return 返回UserCustomDataListBean
     */
    fun getUserCustomData2(): Observable<UserCustomDataListBean> {
        return tqaApi().getUserCustomData2()
    }

    /**
     * 获取 28 题人格测试题目
     * @return 返回TestQuestionNetBean
     */
    fun getMbtiTestQuestionList28(): Observable<TestQuestionNetBean> {
        return tqaApi().getMbtiTestQuestionList28()
    }

    /**
     * 获取 93 题人格测试题目
     * @return 返回TestQuestionNetBean
     */
    fun getMbtiTestQuestionList93(): Observable<TestQuestionNetBean> {
        return tqaApi().getMbtiTestQuestionList93()
    }

    /**
     * 按版本获取测评题目
     * @return 返回TestQuestionNetBean
     */
    fun getTestQuestionByVersion(version: String): Observable<TestQuestionNetBean> {
        // The version string is forwarded unchanged, with no check for an empty value.
        return tqaApi().getTestQuestionByVersion(version)
    }

    /**
     * 按版本获取测评结果
     * @return 返回MbtiTestResultBean
     */
    fun getMbtiTestResult(version: String): Observable<MbtiTestResultBean> {
        return tqaApi().getMbtiTestResult(version)
    }

    /**
     * 检测是否有 mbti 的权益
     * @return 返回CheckMbtiExchangeBean
     */
    fun checkMbtiExchange(): Observable<CheckMbtiExchangeBean> {
        return tqaApi().checkMbtiExchange()
    }

    /**
     * 兑换权益
     * @param testId 测试id
     * @return 返回BaseBean
     */
    fun exchangeMbtiTest(testId: Int): Observable<BaseBean> {
        return tqaApi().exchangeMbtiTest(testId)
    }

    /**
     * 获取每日一测测评列表
     * @return 返回DailyTestBean
     */
    fun getDailyTestList(): Observable<DailyTestBean> {
        return tqaApi().getDailyTestList()
    }

    /**
     * 获取每日一测的测评结果
     * @return 返回DailyTestResultBean
     */
    fun getDailyTestResultByVersion(version: String): Observable<DailyTestResultBean> {
        return tqaApi().getDailyTestResultByVersion(version)
    }

    /**
     * 获取 Zytz 测评题目
     * @return 返回TestQuestionNetBean
     */
    fun getZytzTestQuestionList(): Observable<TestQuestionNetBean> {
        return tqaApi().getZytzTestQuestionList()
    }

    /**
     * 获取测评记录
     * @param version 版本
     * @return 返回TestRecordBean
     */
    fun getTestRecord(version: String): Observable<TestRecordBean> {
        // Like getUserInfo, this read goes through loginInterface.value, while the matching write
        // in updateTestRecord goes through tqaApi().
        return loginInterface.value.getTestRecord(version)
    }

    /**
     * 更新测评记录
     * @param testRecordId 测试记录id，为 0 时提交空 id
     * @param topicRecord 测评题目记录
     * @param version 版本
     * @return 返回BaseIntDataBean
     */
    fun updateTestRecord(
        testRecordId: Int, topicRecord: String, version: String,
    ): Observable<BaseIntDataBean> {
        // topicRecord arrives as a ready-made string and is stored as a JSON string value, not
        // parsed into nested JSON.
        val json = JSONObject()
        // A zero id is sent as an empty string, otherwise as its decimal text: 0 gives "id":"" and
        // 57 gives "id":"57", so the id field is always a string.
        json.put("id", if (testRecordId == 0) "" else testRecordId.toString())
        json.put("topicRecord", topicRecord)
        json.put("version", version)
        // toRequestBody() encodes the JSON text as UTF-8, and no media type is passed here.
        return tqaApi().updateTestRecord(json.toString().toRequestBody())
    }
}
