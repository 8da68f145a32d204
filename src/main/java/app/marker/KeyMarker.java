/*
 * Declares no members beyond BaseMarker; it only names a subtype.
 */
package app.marker;

import app.base.BaseMarker;

public interface KeyMarker extends BaseMarker {
}
