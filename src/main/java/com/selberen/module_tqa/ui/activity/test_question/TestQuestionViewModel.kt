/*
 * Drives a questionnaire screen. It loads the questions for the test chosen by mode and keeps them
 * as parts, a list of lists, next to a flat list of chosen option indices and a flat
 * current-question index. Progress travels as a comma-joined string of chosen option texts:
 * getRecordBySelectAnswerList builds it for updateTestRecord, and initSelectAnswerListByRecord
 * turns it back into indices. getPartIdxInDoubleList maps flat indices into the nested list, so
 * partPerCountArr and totalQuestionCount must match the current questions before answers are
 * restored, selected or uploaded. Network calls go through handleApiDataObserver with callback
 * objects, most of which receive this view model.
 */
package com.selberen.module_tqa.ui.activity.test_question

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_tqa.bean.MbtiTestResultBean
import com.selberen.module_tqa.bean.TestQuestionNetBean
import io.reactivex.Observable
import app.testquestion.callbacks.AnalyseResultCallback
import app.testquestion.callbacks.ExchangeAvailableCallback
import app.testquestion.callbacks.RecommendTestCallback
import app.testquestion.callbacks.RecordResultLambda
import app.testquestion.callbacks.TestActionCallback
import app.testquestion.callbacks.TopicRecordCallback
import app.testquestion.callbacks.UserCustomDataCallback
import app.testquestion.callbacks.UserInfoSaveCallback
import app.testquestion.callbacks.LoadQuestionListLambda
import payment.flow.PayResponseCallback
import welbeRix.QuestionBean as QuestionItem
import arouter.core.LogTag

class TestQuestionViewModel(application: Application) :
    BaseViewModel<TestQuestionRepository>(application) {
    var checkTestResultState: MutableLiveData<Boolean> = MutableLiveData(false)
    var payPersonCount = 0
    var isReTest = false
    var recordId = 0
    var testSpendFirstMoney = 0f
    var testSpendGold = 0
    var testSpendId = 0
    var testSpendMoney = 0f
    var totalQuestionCount = 0
    var is_clear_record = false
    /**
     * Picks the question source in getQuestionList, which handles 1, 2, 3, 5 and 6 and loads
     * nothing for any other value; 5 also makes getData read the saved record first.
     */
    var mode = 1
    var version = ""
    /**
     * Holds the number of questions in each consecutive part. When empty, all questions sit in one
     * part, and getPartIdxInDoubleList maps flat index i to part 0, position i.
     */
    var partPerCountArr = intArrayOf()
    var partsName: List<String> = listOf()
    /**
     * Saved progress as comma-separated option texts, one per answered question in flat order.
     */
    var record=""
    /**
     * Holds the questions grouped into parts; the order within and across parts defines the flat
     * question index used by the rest of the class.
     */
    private val questionList = mutableStateOf<List<List<QuestionItem>>>(arrayListOf())
    /**
     * Holds the chosen option index for each answered question, by flat index; its size is the
     * number of answered questions.
     */
    private val selectAnswers = mutableStateOf<List<Int>>(arrayListOf())
    private val curQuestionIdx = mutableStateOf(0)
    private val testResultBean = mutableStateOf<MbtiTestResultBean?>(null)
    var title=""
    var dailyTestResultValue = mutableStateOf("")

    private val curSelectAnswerAnimIdx = mutableStateOf(0)
    private val curSelectQuestionIdx = mutableStateOf(0)
    private val isSelectAnswerAnim = mutableStateOf(false)
    private val recommendDailyTestList = mutableStateOf<List<DailyTestBean.DataBean>>(listOf())

    /**
     * Returns the state object itself, so callers can both observe it and write to it.
     */
    fun getCurQuestionIdx(): MutableState<Int> {
        return curQuestionIdx
    }

    fun getCurSelectAnswerAnimIdx(): MutableState<Int> {
        return curSelectAnswerAnimIdx
    }

    fun getCurSelectQuestionIdx(): MutableState<Int> {
        return curSelectQuestionIdx
    }

    fun getQuestionList(): MutableState<List<List<QuestionItem>>> {
        return questionList
    }

    fun getRecommendDailyTestList(): MutableState<List<DailyTestBean.DataBean>> {
        return recommendDailyTestList
    }

    fun getDailyTestList() {
        handleApiDataObserver(
            repository.getDailyTestList(),
            RecommendTestCallback(this),
            true
        )
    }

    fun getDailyTestResultByVersion(){
        handleApiDataObserver(
            repository.getDailyTestResultByVersion(version),
            AnalyseResultCallback(this))
    }

    /**
     * Counts questions through partPerCountArr until it reaches selectIdx+1 and returns [part,
     * position in part]. For sizes [3,2], index 4 gives [1,1] and index 2 gives [0,2]; an index
     * past the last question falls through to [0,0].
     */
    fun getPartIdxInDoubleList(selectIdx: Int):IntArray{
        if (partPerCountArr.isEmpty())return intArrayOf(0, selectIdx)
        var total=0
        partPerCountArr.forEachIndexed { i, count ->
            for (j in 0 until count){
                total++
                if (total>=selectIdx+1)
                    return intArrayOf(i, j)
            }
        }
        return intArrayOf(0,0)
    }

    fun hasScl90Change(
        block: (Boolean) -> Unit,
    ) {
        handleApiDataObserver(
            repository.getUserCustomData2(),
            UserCustomDataCallback(this, block))
    }

    //选中测试题对应的答案，是否回答完毕
    fun isAnswerCompleted(size: Int, sas: List<Int>): Boolean {
        // Here size is the current question index, which onSelectAnswer passes as
        // curQuestionIdx.value. With totalQuestionCount 28 this holds only at index 27 with 28
        // answers, and it never holds at index 0.
        return size > 0 && size == totalQuestionCount - 1 && sas.size == totalQuestionCount
    }

    fun isSelectAnswerAnim(): MutableState<Boolean> {
        return isSelectAnswerAnim
    }

    /**
     * Recounts totalQuestionCount by visiting every item in questionList. Call it after any
     * init*Questions call, because navigation, completion checks and record handling are all
     * bounded by this count.
     */
    fun getQuestionTotalCount() {
        totalQuestionCount = 0
        for (subList in questionList.value) {
            for (item in subList) {
                totalQuestionCount++
            }
        }
    }

    fun getSelectAnswerLength() = selectAnswers.value.size

    /**
     * Maps each chosen index to the option text of its question and joins the texts with commas.
     * Answers [0,2] over options ["A","B"] and ["x","y","z"] give "A,z". More answers than
     * questions yields an empty string, which onNextQuestion treats as nothing to upload.
     */
    private fun getRecordBySelectAnswerList(): String {
        val builder = StringBuilder()
        if (selectAnswers.value.size > totalQuestionCount) {
            return ""
        } else {
            for (i in 0 until selectAnswers.value.size) {
                val iArr = getPartIdxInDoubleList(i)
                val question = questionList.value[iArr[0]][iArr[1]]
                val str = question.options[(selectAnswers.value[i])]
                builder.append(str)
                if (i < selectAnswers.value.size - 1) {
                    builder.append(",")
                }
            }
        }
        return builder.toString()
    }

    /**
     * Restores answers from record and resumes at the first unanswered question, or at the last
     * question once all are answered. With 10 questions, 4 saved answers set the index to 4 and 10
     * saved answers set it to 9. A record that decodes to more answers than questions leaves the
     * state untouched.
     */
    fun initAnswerList() {
        val list = initSelectAnswerListByRecord()
        if (list.size>totalQuestionCount)return
        selectAnswers.value = list
        if (list.isNotEmpty()) {
            if (list.size >= totalQuestionCount)
                curQuestionIdx.value=totalQuestionCount-1
            else curQuestionIdx.value = list.size
        }
    }

    /**
     * Splits dataList into consecutive groups by the name filter returns. It gives back the part
     * sizes as an IntArray and the distinct names in first-seen order. Each new name stores its
     * start index minus the sizes stored so far, so names A,A,A,B,B,C store 0, 3 and 2; the block
     * below drops the leading 0 and appends the remaining 6-5=1, giving [3,2,1]. A name that
     * reappears later is not new, so its items are counted into the part before it.
     */
    private fun initQuestionPart(dataList: List<TestQuestionNetBean.DataBean>,filter:(TestQuestionNetBean.DataBean)->String?): List<Any> {
        val partIdxList=arrayListOf<Int>()
        val title= arrayListOf<String>()
        dataList.forEachIndexed { index, dataBean ->
            val name=filter.invoke(dataBean) as String
            if (!title.contains(name)){
                title.add(name)
                partIdxList.add(index-partIdxList.sum())
            }
        }
        if (partIdxList.isNotEmpty()){
            // 去掉首个分组的起始偏移，并补上最后一个分组的题数
            val subPartIdxList=partIdxList.subList(1,partIdxList.size)
            subPartIdxList.add(dataList.size-subPartIdxList.sum())
            return listOf(subPartIdxList.toIntArray(), title)
        }
        return listOf(partIdxList.toIntArray(), title)
    }

    /**
     * Reads record one token per flat question index and appends the position of the option whose
     * text equals the token; an empty record gives an empty list. Empty tokens and tokens that
     * match no option add nothing, so the result can be shorter than the token list and no longer
     * line up with it.
     */
    private fun initSelectAnswerListByRecord(): ArrayList<Int> {
        val result = arrayListOf<Int>()
        val arr=record.split(",")
        for (i in 0 until arr.size){
            val s: String = arr[i]
            if (s.isNotEmpty())
            {
                val iArr = getPartIdxInDoubleList(i)
                val part = questionList.value[iArr[0]][iArr[1]]
                val col = part.options
                for (j in col.indices) {
                    if (s == col[j]) {
                        result.add(j)
                        break
                    }
                }
            }
        }
        return result
    }

    fun getSelectAnswers(): MutableState<List<Int>> {
        return selectAnswers
    }

    fun getTestResultBean(): MutableState<MbtiTestResultBean?> {
        return testResultBean
    }

    /** * 将 JSON 字符串数组转为 List<String>
     * keyPath 不为空时，取 JSON 对象中该键对应的数组；解析失败返回空列表 */
    private fun jsonStr2List(json: String, keyPath: String): List<String> {
        return try {
            val jsonElement = if (keyPath.isNotEmpty()) {
                val root = Gson().fromJson(json, JsonObject::class.java)
                root[keyPath]
            } else {
                Gson().fromJson(json, JsonArray::class.java)
            }
            // A missing key yields null here, so the cast throws and the catch returns an empty
            // list. The same happens for any element with no string form, such as a nested object.
            val jsonArray = jsonElement as JsonArray
            val list = ArrayList<String>()
            for (jsonAny in jsonArray) {
                val any = jsonAny.asString
                list.add(any)
            }
            list
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    /**
     * Moves forward only when the current flat index already has an answer, and stays put on the
     * last question. It then uploads the rebuilt record, handing analyse to updateTestRecord as
     * the block for its callback. The upload also runs when the index does not change, so
     * answering the last question still sends progress.
     */
    fun onNextQuestion(analyse: (()->Unit)? = null) {
        if (questionList.value.isEmpty()) {
            return
        } else {
            val currentQuestionIdx = curQuestionIdx.value
            var flag = false
            var questionIdx=0
            // The loop finds the item whose flat position equals the current index. break leaves
            // only the inner loop; later parts recompute the same flag because questionIdx stops
            // advancing. An index beyond the last question leaves flag false.
            for (qList in questionList.value){
                for (q in qList){
                    if (currentQuestionIdx==questionIdx) {
                        flag = selectAnswers.value.size>=currentQuestionIdx+1
                        break
                    }
                    questionIdx++
                }
            }
            if (!flag) {
                LogTag.showMessage("请先选择答案")
                return
            } else {
                if (curQuestionIdx.value < totalQuestionCount - 1) {
                    curQuestionIdx.value = curQuestionIdx.value + 1
                }
            }
        }
        val record = getRecordBySelectAnswerList()
        if (record.isEmpty()) return else {
            updateTestRecord(record) { analyse?.invoke() }
        }
    }

    fun onPreQuestion() {
        if (questionList.value.isEmpty()) {
            return
        } else {
            if (curQuestionIdx.value <= 0) {
                LogTag.showMessage("您现在在第一题")
                return
            } else {
                curQuestionIdx.value = curQuestionIdx.value - 1
            }
        }
    }

    /**
     * Appends the answer when the list has no entry at currentQuestionIdx, always at the end of
     * the list, and overwrites the entry otherwise; an index past the last question is ignored.
     * selectAnswers must be assigned before onNextQuestion, which reads it both to allow the move
     * and to build the uploaded record.
     */
    fun onSelectAnswer(currentQuestionIdx: Int, selectAnswerIdx: Int,onAnswerCompleted:()->Unit,block: () -> Unit
    ) {
        val answerList = ArrayList(selectAnswers.value)
        if (currentQuestionIdx > totalQuestionCount - 1)return
        if (answerList.size < currentQuestionIdx + 1) {
            answerList.add(selectAnswerIdx)
        } else {
            answerList[currentQuestionIdx] = selectAnswerIdx
        }
        // This check reads the answer list with the new answer included. It fires once the last
        // question has an answer.
        if (isAnswerCompleted(curQuestionIdx.value, answerList))
            onAnswerCompleted.invoke()
        // Assigned after onAnswerCompleted runs, so that callback still sees the previous answers
        // through getSelectAnswers.
        selectAnswers.value = answerList
        onNextQuestion { block.invoke() }
    }

    fun handleTestQuestionList(
        it: Observable<TestQuestionNetBean>,
        tags: List<String>,
        onCheckTestResult: ()->Unit
    ) {
        // The tags reach PayResponseCallback wrapped in a Ref.ObjectRef, together with
        // onCheckTestResult.
        handleApiDataObserver(it, PayResponseCallback(this,Ref.ObjectRef<List<String>>().apply { element = tags },onCheckTestResult,2), true)
    }

    /**
     * Builds the parts from topicGroups and reads answers and options from JSON objects under the
     * keys "answer" and "option". With part sizes [3,2], the first part takes dataList[0..2] and
     * the second dataList[3..4]. The sizes come from dataList itself, so start and end stay inside
     * it.
     */
    fun initMbtiQuestions(dataList: List<TestQuestionNetBean.DataBean>) {
        val partInfo = initQuestionPart(dataList) { it.topicGroups }
        partPerCountArr = partInfo[0] as IntArray
        partsName = partInfo[1] as List<String>
        if (partPerCountArr.sum() != dataList.size) return
        val parts = arrayListOf<List<QuestionItem>>()
        var end = 0
        var start = 0
        for (i in partPerCountArr.indices) {
            end += partPerCountArr[i]
            val part = arrayListOf<QuestionItem>()
            for (j in start until end) {
                val bean = dataList[j]
                part.add(
                    QuestionItem(
                        bean.id, bean.question,
                        jsonStr2List(bean.answer, "answer"), jsonStr2List(bean.options, "option")
                    )
                )
            }
            parts.add(part)
            start += partPerCountArr[i]
        }
        questionList.value = parts
    }

    /**
     * Puts every question in one part and clears partPerCountArr, so flat indices map straight to
     * positions. Each option is stored as topicGroups, a dash and the option text: group "g1" with
     * option "yes" becomes "g1-yes", and that prefixed text is what the record holds.
     */
    fun initSingleGroupQuestions(dataList: List<TestQuestionNetBean.DataBean>) {
        partPerCountArr = intArrayOf()
        partsName = listOf()
        val parts = arrayListOf<List<QuestionItem>>()
        val part = arrayListOf<QuestionItem>()
        for (bean in dataList) {
            val options = jsonStr2List(bean.options, "")
            val groupOptions = arrayListOf<String>()
            for (option in options) {
                groupOptions.add("${bean.topicGroups}-$option")
            }
            part.add(QuestionItem(bean.id, bean.question, jsonStr2List(bean.answer, ""), groupOptions))
        }
        parts.add(part)
        questionList.value = parts
    }

    /**
     * Uses the same single-part layout but keeps option texts exactly as parsed from plain JSON
     * arrays.
     */
    fun initSingleQuestions(dataList: List<TestQuestionNetBean.DataBean>) {
        partPerCountArr = intArrayOf()
        partsName = listOf()
        val parts = arrayListOf<List<QuestionItem>>()
        val part = arrayListOf<QuestionItem>()
        for (bean in dataList) {
            val options = jsonStr2List(bean.options, "")
            part.add(QuestionItem(bean.id, bean.question, jsonStr2List(bean.answer, ""), options))
        }
        parts.add(part)
        questionList.value = parts
    }

    /**
     * Groups questions like initMbtiQuestions but by groups, reading plain JSON arrays and
     * prefixing options with the group key as initSingleGroupQuestions does. Part names come from
     * zytzGroups2Names, which can return fewer names than there are parts.
     */
    fun initZytzQuestions(dataList: List<TestQuestionNetBean.DataBean>) {
        val partInfo = initQuestionPart(dataList) { it.groups }
        partPerCountArr = partInfo[0] as IntArray
        partsName = zytzGroups2Names(partInfo[1] as List<String>)
        if (partPerCountArr.sum() != dataList.size) return
        val parts = arrayListOf<List<QuestionItem>>()
        var end = 0
        var start = 0
        for (i in partPerCountArr.indices) {
            end += partPerCountArr[i]
            val part = arrayListOf<QuestionItem>()
            for (j in start until end) {
                val bean = dataList[j]
                val options = jsonStr2List(bean.options, "")
                val groupOptions = arrayListOf<String>()
                for (option in options) {
                    groupOptions.add("${bean.groups}-$option")
                }
                part.add(QuestionItem(bean.id, bean.question, jsonStr2List(bean.answer, ""), groupOptions))
            }
            parts.add(part)
            start += partPerCountArr[i]
        }
        questionList.value = parts
    }

    fun exchangeMbtiTest(block: () -> Unit){
        handleApiDataObserver(
            repository.exchangeMbtiTest(testSpendId),
            TestActionCallback(this,block,0)
        )
    }

    fun checkTestExchange(block: (Boolean) -> Unit){
        handleApiDataObserver(
            repository.checkMbtiExchange(),
            ExchangeAvailableCallback(this,block)
        )
    }

    fun getUserInfo(){
        handleApiDataObserver(
            repository.getUserInfo(),
            UserInfoSaveCallback()
        )
    }

    /**
     * Uploads an empty record and hands the clearing of the local record, answers and index to
     * updateTestRecord as its callback block, instead of clearing them at once.
     */
    fun reTest(){
        updateTestRecord("") {
            record = ""
            selectAnswers.value = arrayListOf()
            curQuestionIdx.value = 0
        }
    }

    /** 每日一测重新测试：清空记录后回到答题页 */
    fun resetDailyTest() {
        reTest()
        // Set immediately, without waiting for the upload started by reTest.
        checkTestResultState.value = false
    }

    /** * 上传做题记录，传空字符串时重置记录
     */
    private fun updateTestRecord(newRecord:String,block: () -> Unit) {
        handleApiDataObserver(
            repository.updateTestRecord(recordId,newRecord,version),
            TestActionCallback(this,block,1)
        )
    }

    /**
     * Mode 5 first fetches the saved record through getTestRecord with a RecordResultLambda; every
     * other mode goes straight to loading questions.
     */
    fun getData(onCheckTestResult:() -> Unit){
        if (mode==5)
            getTestRecord(RecordResultLambda(this,onCheckTestResult))
        else
            getQuestionList(onCheckTestResult)
    }

    fun getQuestionList(onCheckTestResult: ()->Unit) {
        // Modes other than 1, 2, 3, 5 and 6 return here without a request.
        val it = when (mode) {
            1 -> repository.getMbtiTestQuestionList28()
            2 -> repository.getMbtiTestQuestionList93()
            3 -> repository.getZytzTestQuestionList()
            5,6->repository.getTestQuestionByVersion(version)
            else -> {
                return
            }
        }

        // split always returns at least one element, since an empty record gives [""], so the
        // branch below depends on is_clear_record alone. When it is set, an empty record is
        // uploaded first and the tags and question observable go to LoadQuestionListLambda;
        // otherwise they go straight to handleTestQuestionList.
        var tagArr= record.split(",")
        if (tagArr.isNotEmpty()&&is_clear_record){
            updateTestRecord("", LoadQuestionListLambda(this, Ref.ObjectRef<Any?>().apply { element = tagArr },
                Ref.ObjectRef<Any?>().apply { element = it }, onCheckTestResult))
            return
        }
        handleTestQuestionList(
            it, tagArr, onCheckTestResult
        )
    }

    /**
     * The callback receives the record id and the record string.
     */
    fun getTestRecord(block:(id: Int, record: String) -> Unit) {
        handleApiDataObserver(
            repository.getTestRecord(version),
            TopicRecordCallback(block))
    }

    /**
     * Maps each group key to the display name at its position in items, keeping input order. Keys
     * outside the nine listed are dropped, so the result can be shorter than the input.
     */
    private fun zytzGroups2Names(questionTagList: List<String>): List<String> {
        val items = listOf("阳虚体质", "阴虚体质", "气虚体质", "痰湿体质", "湿热体质", "血瘀体质", "特禀体质", "气郁体质", "平和体质")
        val tagList = ArrayList<String>()
        for (group in questionTagList) {
            when (group) {
                "yangxu" -> tagList.add(items[0])
                "yinxu" -> tagList.add(items[1])
                "qixu" -> tagList.add(items[2])
                "tanshi" -> tagList.add(items[3])
                "shire" -> tagList.add(items[4])
                "xueyu" -> tagList.add(items[5])
                "tebing" -> tagList.add(items[6])
                "qiyu" -> tagList.add(items[7])
                "pinghe" -> tagList.add(items[8])
            }
        }
        return tagList
    }

}
