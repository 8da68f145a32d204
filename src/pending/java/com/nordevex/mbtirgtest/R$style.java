/*
 * Empty holder class for style resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$style {}
