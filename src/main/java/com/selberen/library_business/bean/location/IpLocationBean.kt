/*
 * Nests IpBean, which holds coordinates, ip and city, inside an otherwise empty IpLocationBean.
 */
package com.selberen.library_business.bean.location

class IpLocationBean {

    data class IpBean(
        val latitude: Double,
        val longitude: Double,
        val ip: String,
        val city: String
    )
}
