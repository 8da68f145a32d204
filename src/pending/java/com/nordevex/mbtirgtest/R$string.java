/*
 * Empty holder class for string resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$string {}
