/*
 * Empty holder class for view id resources, with no members.
 */
package com.nordevex.mbtirgtest;

public final class R$id {}
