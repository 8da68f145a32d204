/*
 * Empty holder class for menu resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$menu {}
