/*
 * Empty holder class for XML resource ids, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$xml {}
