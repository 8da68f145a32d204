package com.selberen.library_business;

/**
 * Declares an empty final class with no fields or methods of its own.
 */
public final class R$string {
}
