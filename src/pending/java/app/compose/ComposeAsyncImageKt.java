/*
 * Shows an image loaded from a URL string through a Coil-based async image composable, using
 * restart groups, change-state bitmasks and skipping. A null URL draws only an empty Box with the
 * given modifier. Otherwise it builds a request from the local Context with allowHardware false.
 * It takes an ImageLoader from a composition local, or else from a shared instance created once
 * under a lock, then repacks the change flags for the callee and draws. Both exits end the restart
 * group and register a ComposeAsyncImageUpdater that carries the arguments.
 */
package app.compose;

import imagerequest.CoilImageRequest;
import imagerequest.CoilImageRequestBuilder;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import callback.ImageLoaderState;

import coil.compose.AsyncImagePainter;

import imageloader.ImageLoader;
import imageloader.ImageLoaderHolder;
import imageloader.ImageLoaderProvider;

import asyncimage.CoilPainterDefaults;
import asyncimage.CoilPainterRequest;
import asyncimage.CoilPlaceholderState;
import asyncimage.CoilAsyncImageKt;
import asyncimage.ImageLoaderLocal;

import loaderfactory.ImageLoaderFactory;

import logging.LogTag;

public abstract class ComposeAsyncImageKt {

    public static final void ComposeAsyncImage(Modifier modifier, String imageUrl, ContentScale contentScale, ImageLoaderState imageLoaderState, Composer composer, int composeNumber1, int composeNumber7) {
        Composer startRestartGroup = composer.startRestartGroup(1551275116);
        // composeNumber7 flags defaulted parameters (1 modifier, 2 url, 4 scale, 8 state), and
        // composeNumber1 holds a three-bit change state per parameter in bits 1-3, 4-6, 7-9 and
        // 10-12.
        int modifierDefault = composeNumber7 & 1;
        int test;
        Modifier modifier_1;
        if (modifierDefault != 0) {
            test = composeNumber1 | 6;
            modifier_1 = modifier;
        } else if ((composeNumber1 & 0xe) == 0) {
            modifier_1 = modifier;
            test = (startRestartGroup.changed(modifier) ? 4 : 2) | composeNumber1;
        } else {
            modifier_1 = modifier;
            test = composeNumber1;
        }
        if ((composeNumber7 & 2) != 0) {
            test |= 0x30;
        } else if ((composeNumber1 & 0x70) == 0) {
            test |= startRestartGroup.changed(imageUrl) ? 32 : 16;
        }
        int scaleDefault = composeNumber7 & 4;
        ContentScale contentScale_1;
        if (scaleDefault != 0) {
            test |= 0x180;
            contentScale_1 = contentScale;
        } else if ((composeNumber1 & 0x380) == 0) {
            contentScale_1 = contentScale;
            test |= startRestartGroup.changed(contentScale) ? 256 : 128;
        } else {
            contentScale_1 = contentScale;
        }
        int stateDefault = composeNumber7 & 8;
        ImageLoaderState state2;
        if (stateDefault != 0) {
            test |= 0xc00;
            state2 = imageLoaderState;
        } else if ((composeNumber1 & 0x1c00) == 0) {
            state2 = imageLoaderState;
            // The state is compared with changedInstance, by identity, while the other parameters
            // use changed, which compares with equals.
            test |= startRestartGroup.changedInstance(imageLoaderState) ? 2048 : 1024;
        } else {
            state2 = imageLoaderState;
        }
        // Skips only when all four groups read exactly 'same' and the force bit 0 is clear: under
        // the mask 0x16db, 1170 is 2 + 16 + 128 + 1024.
        if ((test & 0x16db) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier_1 = Modifier.Companion;
            }
            if (scaleDefault != 0) {
                contentScale_1 = ContentScale.Companion.getCrop();
            }
            if (stateDefault != 0) {
                // A defaulted state becomes null before it is used or handed to the updater.
                state2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1551275116, test, -1,
                        "com.selberen.library_common.ui.view.compose.ComposeAsyncImage (ComposeAsyncImage.kt:19)");
            }
            // This replaceable group wraps only the null check and is closed on both paths, once
            // before the early return and once right after the check, so the group nesting stays
            // balanced.
            startRestartGroup.startReplaceGroup(667139289);
            // 没有图片地址时只绘制占位
            if (imageUrl == null) {
                BoxKt.Box(modifier_1, startRestartGroup, test & 0xe);
                startRestartGroup.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The early return has to close the restart group itself; its updater gets 0 as
                // the last argument, where the normal exit passes 1.
                ScopeUpdateScope endRestartGroup_new = startRestartGroup.endRestartGroup();
                if (endRestartGroup_new != null) {
                    endRestartGroup_new.updateScope(new ComposeAsyncImageUpdater(modifier_1, imageUrl, contentScale_1, state2, composeNumber1, composeNumber7, 0));
                }
                return;
            }
            startRestartGroup.endReplaceGroup();
            CoilImageRequestBuilder builder = new CoilImageRequestBuilder(startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            builder.data = imageUrl;
            builder.allowHardware = Boolean.FALSE;
            CoilImageRequest imageRequest = builder.build();
            // Repacks the change groups for the callee: modifier (bits 1-3) moves to 7-9, state
            // (10-12) to 13-15 and scale (7-9) to 19-21, while 0x38 fills bits 3-5; the url group
            // is dropped because the url now sits inside the request.
            int asyncImageFlags = test << 12 & 0x380000 | (test << 6 & 0x380 | 0x38 | test << 3 & 0xe000);
            startRestartGroup.startReplaceableGroup(1451072229);
            CoilPlaceholderState coilPlaceholderState = AsyncImagePainter.ciTguFcl;
            Alignment alignment = Alignment.Companion.getCenter();
            int filterQuality = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
            LogTag logTag2 = CoilPainterDefaults.logTag;
            // A loader supplied through ImageLoaderLocal takes priority, and the code falls back
            // to the shared instance only when that local is null.
            ImageLoaderHolder imageLoaderHolder = (ImageLoaderHolder) startRestartGroup.consume(ImageLoaderLocal.local);
            // 未提供 ImageLoader 时使用全局单例
            if (imageLoaderHolder == null) {
                Context context = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                ImageLoader imageLoader = ImageLoaderProvider.instance;
                if (imageLoader == null) {
                    ImageLoader createdLoader;
                    // The field is read again inside the lock, so a thread that waited behind
                    // another one does not build a second loader.
                    synchronized (ImageLoaderProvider.lock) {
                        createdLoader = ImageLoaderProvider.instance;
                        if (createdLoader == null) {
                            context.getApplicationContext();
                            createdLoader = ImageLoaderFactory.create(context);
                            ImageLoaderProvider.instance = createdLoader;
                        }
                    }
                    imageLoaderHolder = createdLoader;
                } else {
                    imageLoaderHolder = imageLoader;
                }
            }
            int shiftedFlags = asyncImageFlags << 3;
            // Shifts each group one slot right to line up with the parameters of coilAsyncImage
            // and adds the constant bits 0x208.
            int stateFlags = shiftedFlags & 0x1c00 | (asyncImageFlags & 0x70 | 0x208) | shiftedFlags & 0xe000 | shiftedFlags & 0x70000
                    | shiftedFlags & 0x380000 | shiftedFlags & 0x1c00000 | shiftedFlags & 0xe000000 | shiftedFlags & 0x70000000;
            int highFlags = asyncImageFlags >> 27 & 0xe;
            startRestartGroup.startReplaceableGroup(2032051394);
            CoilPainterRequest painterRequest = new CoilPainterRequest(imageRequest, logTag2, imageLoaderHolder);
            int innerFlags = stateFlags >> 3;
            CoilAsyncImageKt.coilAsyncImage(painterRequest, null, modifier_1, coilPlaceholderState, state2, alignment, contentScale_1, 1.0F, null,
                    filterQuality, true, startRestartGroup,
                    stateFlags & 0x70 | innerFlags & 0x380 | innerFlags & 0x1c00 | innerFlags & 0xe000 | innerFlags & 0x70000
                    | innerFlags & 0x380000 | innerFlags & 0x1c00000 | innerFlags & 0xe000000 | highFlags << 27 & 0x70000000,
                    highFlags >> 3 & 0xe);
            // Closes the replaceable group opened for the painter request, then the one opened
            // before the placeholder lookup, innermost first.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Also reached after skipToGroupEnd, so the updater is registered whether or not the body
        // ran.
        ScopeUpdateScope endRestartGroup_new = startRestartGroup.endRestartGroup();
        if (endRestartGroup_new != null) {
            endRestartGroup_new.updateScope(new ComposeAsyncImageUpdater(modifier_1, imageUrl, contentScale_1, state2, composeNumber1, composeNumber7, 1));
        }
    }
}
