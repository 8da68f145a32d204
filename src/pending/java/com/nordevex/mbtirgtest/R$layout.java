/*
 * Empty holder class for layout resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$layout {}
