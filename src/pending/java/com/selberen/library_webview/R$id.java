/*
 * Empty resource holder for the webview library's view ids; it declares no members.
 */
package com.selberen.library_webview;

public final class R$id {
}
