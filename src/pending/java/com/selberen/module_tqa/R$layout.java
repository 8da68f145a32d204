/*
 * Declares a final class with no members at all.
 */
package com.selberen.module_tqa;

public final class R$layout {}
