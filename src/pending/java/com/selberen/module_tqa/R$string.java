/*
 * A final class that contains no fields or methods.
 */
package com.selberen.module_tqa;

public final class R$string {}
