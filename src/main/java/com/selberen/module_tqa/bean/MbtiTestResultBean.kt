/*
 * Holds an MBTI test result as immutable data classes. The outer bean adds a single data property
 * to what it inherits from BaseBean, and DataBean carries the result itself. DataBean nests three
 * more types: a list of LsmrBean entries, one LetterFrequencyBean and a list of RongGeBean
 * entries. The whole result is therefore a tree of values with no logic of its own beyond Kotlin's
 * generated equals, hashCode, copy and toString.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseBean

/**
 * 描述：MBTI测试结果实体类
 */
data class MbtiTestResultBean(
    val data: DataBean
): BaseBean(){

    /**
     * Every property is declared non-null, so whatever builds this class must supply each field,
     * including both lists. LetterFrequencyBean holds one Int for each of the eight letters P, S,
     * T, E, F, I, J and N. Each RongGeBean carries its own sort number alongside its type,
     * function name and analysis.
     */
    data class DataBean(
        val id: Int,
        val mbttType: String,
        val tagOne: String,
        val tagTwo: String,
        val colour: String,
        val sketch: String,
        val characteristic: String,
        val blindspot: String,
        val suitablePosition: String,
        val suitableField: String,
        val careerDevelopment: String,
        val leadershipStyle: String,
        val workSuperiority: String,
        val workInferior: String,
        val developmentProposal: String,
        val viewOfLove: String,
        val optimumPartner: String,
        val marriageMoveTowards: String,
        val personProportion: String,
        val personProportionSpecifics: String,
        val manProportion: String,
        val girlProportion: String,
        val personality: String,
        val temperamentTypeOne: String,
        val temperamentTypeTwo: String,
        val mbttCelebrityList: List<LsmrBean>,
        val letterFrequency: LetterFrequencyBean,
        val characterStrength: String,
        val characterWeakness: String,
        val mbttRonggeList: List<RongGeBean>,
        val resImg: String,
    ) {

        /**
         * 历史名人
         */
        data class LsmrBean(
            val id: Int,
            val mbttType: String,
            val name: String,
            val introduce: String,
            val picture: String
        )

        /**
         * 字母倾向
         */
        data class LetterFrequencyBean(
            val P: Int,
            val S: Int,
            val T: Int,
            val E: Int,
            val F: Int,
            val I: Int,
            val J: Int,
            val N: Int
        )

        /**
         * 荣格人格测试
         */
        data class RongGeBean(
            val id: Int,
            val type: String,
            val functionName: String,
            val analysis: String,
            val sort: Int,
        )
    }
}
