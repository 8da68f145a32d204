/*
 * Draws a drawable resource, given by its int id, as a Compose Image with no content description.
 * It opens a restart group and works out a change state for each parameter. When nothing changed
 * it skips the body; otherwise it fills in the defaults (an empty Modifier and Crop) and draws.
 * When the group ends it hands its arguments to a ComposeImageUpdater.
 */
package app.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

public abstract class ComposeImageKt {

    public static final void ComposeImage(Modifier modifier, int i, ContentScale contentScale, Composer composer, int composeNumber1, int composeNumber6) {
        Composer startRestartGroup = composer.startRestartGroup(-1670239361);
        // composeNumber6 flags defaulted parameters (1 modifier, 2 id, 4 scale), and
        // composeNumber1 holds three bits per parameter at bits 1-3, 4-6 and 7-9; any group the
        // caller left empty is filled here with 4 if changed and 2 if the same.
        int modifierDefault = composeNumber6 & 1;
        int changedInstance;
        Modifier modifier2;
        if (modifierDefault != 0) {
            changedInstance = composeNumber1 | 6;
            modifier2 = modifier;
        } else if ((composeNumber1 & 0xe) == 0) {
            modifier2 = modifier;
            changedInstance = (startRestartGroup.changed(modifier) ? 4 : 2) | composeNumber1;
        } else {
            modifier2 = modifier;
            changedInstance = composeNumber1;
        }
        if ((composeNumber6 & 2) != 0) {
            changedInstance |= 0x30;
        } else if ((composeNumber1 & 0x70) == 0) {
            changedInstance |= startRestartGroup.changed(i) ? 32 : 16;
        }
        int scaleDefault = composeNumber6 & 4;
        ContentScale contentScale_1;
        if (scaleDefault != 0) {
            changedInstance |= 0x180;
            contentScale_1 = contentScale;
        } else if ((composeNumber1 & 0x380) == 0) {
            contentScale_1 = contentScale;
            changedInstance |= startRestartGroup.changed(contentScale) ? 256 : 128;
        } else {
            contentScale_1 = contentScale;
        }
        // Skips only if bit 0 is clear and every group reads exactly 'same': 146 is 2 + 16 + 128,
        // and a defaulted group's 6 masks down to 2, so defaults count as unchanged.
        if ((changedInstance & 0x2db) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (scaleDefault != 0) {
                contentScale_1 = ContentScale.Companion.getCrop();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1670239361, changedInstance, -1, "com.selberen.library_common.ui.view.compose.ComposeImage (ComposeImage.kt:37)");
            }
            Painter painter = PainterResources_androidKt.painterResource(i, startRestartGroup, changedInstance >> 3 & 0xe);
            int shiftedFlags = changedInstance << 6;
            // Shifting by 6 puts the modifier group in Image's third slot (0x380) and the scale
            // group in its fifth (0xe000); the default mask 104 (8 + 32 + 64) lets Image supply
            // alignment, alpha and colorFilter in place of the null, 0.0F and null passed here.
            ImageKt.Image(painter, null, modifier2, null, contentScale_1, 0.0F, null, startRestartGroup,
                    shiftedFlags & 0x380 | 0x38 | shiftedFlags & 0xe000, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup_new = startRestartGroup.endRestartGroup();
        if (endRestartGroup_new != null) {
            endRestartGroup_new.updateScope(new ComposeImageUpdater(modifier2, i, contentScale_1, composeNumber1, composeNumber6));
        }
    }
}
