/*
 * An empty final class declaring nothing inside.
 */
package com.selberen.module_tqa;

public final class R$mipmap {}
