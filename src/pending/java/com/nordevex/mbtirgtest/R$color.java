/*
 * Empty holder class for color resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$color {}
