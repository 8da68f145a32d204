/*
 * An empty final class with no declared members.
 */
package com.selberen.module_tqa;

public final class R$style {}
