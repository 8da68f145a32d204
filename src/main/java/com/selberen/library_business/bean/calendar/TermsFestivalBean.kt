/*
 * Holds two concurrent string-to-string maps, one for base terms and one for festivals.
 */
package com.selberen.library_business.bean.calendar

import java.util.concurrent.ConcurrentMap

data class TermsFestivalBean(
    val baseTerms: ConcurrentMap<String, String>,
    val festival: ConcurrentMap<String, String>,
) {
    companion object
}
