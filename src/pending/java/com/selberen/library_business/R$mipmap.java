/*
 * Declares an empty final class that has no declared members at all.
 */
package com.selberen.library_business;

public final class R$mipmap {
}
