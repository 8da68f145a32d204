// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which Maven Central does not serve.
package androidx.databinding;

/** Marker handed to the binding classes; the in-tree layouts use no binding adapters. */
public interface DataBindingComponent {
}
