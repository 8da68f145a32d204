/*
 * Empty holder class for drawable resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$drawable {}
