package com.selberen.library_business.bean.user

import com.selberen.library_network.bean.BaseBean

//用户信息
data class UserInfoBean(
    val data: DataBean
) : BaseBean() {

    //数据信息
    data class DataBean(
        val id: Int  = 0,//主键
        val userNick: String  = "",//用户昵称
        val phonenumber: String  = "",//手机号码
        val avatar: String  = "",//用户头像
        val gold: Int  = 0,//金币数量
        val signinPresentNumber: Int  = 0,//累计签到领取的金币次数
        val lookSystemMsgTime: String  = "",//查看系统消息的时间
        val lastSigninDate: String = "",//上次签到日期
        val vipLastTime: String = "",//vip使用时间
        var registeredSource: Int = 1,//注册来源
        var accumulativeGold: Int = 0,//累计获得的金币
        var userCustomData: String = ""//用户自定义数据
    )

    /**
     * All fields have defaults, so a parser that fills absent keys from defaults yields zero ids
     * and false flags rather than failing. The 28 and 93 suffixes pair each last test id with its
     * own change flag.
     */
    data class UserCustomDataBean(
        var lastTestOrderId28: Int = 0,  //28个字母/二十八星宿/阿拉伯数字排序测试 上次获得的测试id
        var lastTestOrderId93: Int = 0, //上次获得的测试id
        var hasChange28: Boolean = false,//28个字母/二十八星宿/阿拉伯数字 是否变化过
        var hasChange93: Boolean = false,//是否变化过
        var hasChangeZy: Boolean = false,//周易排盘 选中卦象是否变化过了
    )
}
