/*
 * Declares no members, so implementing it adds only the type itself.
 */
package app.loadstate;

public interface StateMarker {
    // 这是一个标记接口，不包含任何方法
}
