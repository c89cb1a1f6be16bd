/*
 * Loads the API icon font lazily from the fonts directory and caches it in a singleton.
 * updateApiFont reloads it after a new font file is written.
 */
package pl.wm.mobilneapi.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

// The API font of the menu icons; the default typeface while none is downloaded.
public class FontFactory {
    private static final FontFactory INSTANCE = new FontFactory();

    private Typeface apiFont;

    public static FontFactory getInstance() {
        return INSTANCE;
    }

    public void updateApiFont(Context context) {
        File file = new File(MFontConfiguration.getFontsPath(context) + MFontConfiguration.getApiFontFilename());
        // Once a load has happened, the cached value is not null, so getApiFont does not retry
        // until updateApiFont is called again.
        apiFont = file.exists() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
    }

    public Typeface getApiFont(Context context) {
        if (apiFont == null) {
            updateApiFont(context);
        }
        return apiFont;
    }
}
