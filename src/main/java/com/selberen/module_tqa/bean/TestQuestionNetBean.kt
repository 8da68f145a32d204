/*
 * Parameterizes BaseListDataBean with DataBean, the record type for test questions.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseListDataBean

class TestQuestionNetBean : BaseListDataBean<TestQuestionNetBean.DataBean>() {
    /**
     * The options and groups fields arrive as plain Strings.
     */
    data class DataBean(
        val id: Int,
        val question: String,
        val answer: String,
        val options: String,
        val groups: String,
        val topicGroups: String
    )
}
