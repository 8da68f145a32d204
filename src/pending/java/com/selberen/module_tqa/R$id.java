/*
 * An empty final holder class with no fields.
 */
package com.selberen.module_tqa;

public final class R$id {}
