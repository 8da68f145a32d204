/*
 * Empty final class in this package; it has no fields at all.
 */
package com.selberen.module_daily_test_content;

public final class R$mipmap {
}
