/*
 * Empty holder class for dimension resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$dimen {}
