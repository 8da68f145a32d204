/*
 * Declares an empty final class in this package, with no content.
 */
package com.selberen.module_daily_test_content;

public final class R$style {
}
