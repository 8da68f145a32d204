package app.imagekey;

import app.imagerequest.KeyContext;

import android.content.res.Configuration;
import android.net.Uri;

import com.bumptech.glide.eNDeIiC_2;

public final class UriMapper implements Mapper {

    @Override
    public String map(Object data, KeyContext context) {
        String key;
        // Data that is not a Uri throws ClassCastException here.
        Uri uri = (Uri) data;
        if (eNDeIiC_2.QZPzkOoV(uri.getScheme(), "android.resource")) {
            // Resource URIs carry the night mode bits so day and night resources get separate keys
            Configuration configuration = context.context.getResources().getConfiguration();
            // The mask keeps only the night bits, so other uiMode changes leave the key unchanged.
            key = String.valueOf(uri) + "-" + (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } else {
            key = uri.toString();
        }
        return key;
    }
}
