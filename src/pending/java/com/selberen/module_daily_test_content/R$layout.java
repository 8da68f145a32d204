/*
 * Declares a final class in the module package with no members.
 */
package com.selberen.module_daily_test_content;

public final class R$layout {
}
