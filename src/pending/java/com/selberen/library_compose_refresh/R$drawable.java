/*
 * Empty resource holder for the refresh library's drawables; it declares no members.
 */
package com.selberen.library_compose_refresh;

public final class R$drawable {
}
