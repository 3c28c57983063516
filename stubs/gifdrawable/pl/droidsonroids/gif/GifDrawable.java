// Stand-in for android-gif-drawable's GifDrawable (the served AAR's native decoder cannot load on
// the JVM): the GIF's first frame, decoded by BitmapFactory. A missing or undecodable file throws.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(File file) throws IOException {
        super(firstFrame(file));
    }

    private static Bitmap firstFrame(File file) throws IOException {
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("Cannot decode " + file);
        return bitmap;
    }
}
