package com.selberen.library_business.bean.weather

import com.selberen.library_network.bean.BaseBean

/**
 * Response payload for the full weather screen; the inner DataBean fields are non-null, so the
 * JSON payload is expected to carry every one of them.
 */
data class AllWeatherInfoBean(val data: DataBean) : BaseBean() {
    data class DataBean(
        val temperature: Float,//实时气温
        val temperatureMax: Float,//今日最高气温
        val temperatureMin: Float,//今日最低气温
        val alertDescription: String,//警报
        val skycon: String,//实时天气
        val skyconImgBack: String,//实时天气背景图
        val skyconImg: String,//实时天气图片
        val skyconDescription: String,//实时天气描述
        val pressure: Float,//气压
        val humidity: Float,//湿度
        val windGrade: Int,//风力等级
        val windDirection: String,//风向
        val apparentTemperature: Float,//体感温度
        val air_qualityDescriptionChn:String,//当前空气质量
        val aqi:Int,//当前空气质量指数
        val airQuality: AirQualityBean,//空气质量指数
        val index: ShzsBean,//生活指数
        val astro: AstroBean,//日出日落时间
        val hourly24List: List<WeatherInfoItemBean>,//24小时天气信息列表
        val daily15List: List<WeatherInfoItemBean>,//15天天气信息列表
        val skyconSvg: String,//实时天气svg字符串
        val backSvg: String//实时天气背景svg字符串
    ) {

        /**
         * Pollutant readings are kept apart from aqi and air_qualityDescriptionChn, which sit on
         * DataBean itself.
         */
        data class AirQualityBean(
            val pm25: Float,//pm25
            val pm10: Float,//pm10
            val o3: Float,//o3
            val so2: Float,//so2
            val no2: Float,//no2
            val co: Float//co
        )

        data class ShzsBean(
            val uv: ShzsItemBean,//紫外线
            val beauty: ShzsItemBean,//美容
            val sports: ShzsItemBean,//运动
            val dy: ShzsItemBean,//钓鱼
            val ls: ShzsItemBean,
            val cl: ShzsItemBean,
            val zs: ShzsItemBean,//中暑
            val cold: ShzsItemBean,//感冒
            val travel: ShzsItemBean,//旅游
            val clothes: ShzsItemBean,//穿着
            val yh: ShzsItemBean,//约会
            val wash_car: ShzsItemBean//洗车
        ) {
            /**
             * Each life index entry is a short title plus its long description, shared by every
             * field of ShzsBean.
             */
            data class ShzsItemBean(
                val title: String,//指数
                val desc: String,//详细描述
            )
        }

        /**
         * Sunrise and sunset stay strings as received; no time parsing happens here.
         */
        data class AstroBean(
            val sunrise: String,//日出时间
            val sunset: String,//日落时间
        )

        /**
         * One row type serves both hourly24List and daily15List; hourly rows use temperature,
         * daily rows use temperatureMax and temperatureMin.
         */
        data class WeatherInfoItemBean(
            val datetime: String,//时间
            val temperature: Float,//气温
            val skycon: String,//天气
            val skyconDescription: String,//天气描述
            val skyconImg: String,//天气图片
            val temperatureMax: Float,//最高气温
            val temperatureMin: Float,//最低气温
        )

    }
}
