package lorviVan;

import base.BaseComponent;

/**
 * Marker subclass of BaseComponent with no members of its own.
 */
public final class SharedBaseFragment extends BaseComponent {
}
