/*
 * Empty holder class for mipmap resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$mipmap {}
