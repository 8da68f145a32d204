/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.selberen.library_business;

public final class R$id {
}
