/*
 * An empty resource class that declares no members.
 */
package com.selberen.module_tqa;

public final class R$color {}
