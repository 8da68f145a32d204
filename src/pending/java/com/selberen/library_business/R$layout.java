/*
 * Declares an empty final class; nothing inside it can be referenced.
 */
package com.selberen.library_business;

public final class R$layout {
}
