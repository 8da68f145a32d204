/*
 * An empty final class whose body holds nothing.
 */
package com.selberen.module_tqa;

public final class R$drawable {}
