/*
 * Holds the arguments of one ComposeImageKt.ComposeImage call so Compose can run that same call
 * again when its scope is invalidated, passing invoke the current composer.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of ComposeImageKt.ComposeImage: recomposes it with the same arguments. */
final class ComposeImageUpdater implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final int resId;
    private final ContentScale contentScale;
    private final int changed;
    private final int defaults;

    ComposeImageUpdater(Modifier modifier, int resId, ContentScale contentScale, int changed, int defaults) {
        this.modifier = modifier;
        this.resId = resId;
        this.contentScale = contentScale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Or-ing in bit 1 makes the re-run execute instead of skipping, and updateChangedFlags
        // converts the stored flags for a restart; defaults passes through unchanged, so omitted
        // arguments keep their default values.
        ComposeImageKt.ComposeImage(modifier, resId, contentScale, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
