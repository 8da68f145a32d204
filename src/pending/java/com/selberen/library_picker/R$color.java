/*
 * Empty resource holder for the picker library's colours; it declares no members.
 */
package com.selberen.library_picker;

public final class R$color {
}
