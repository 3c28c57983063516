package com.calnorix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the stub backend is up, the app starts through its LAUNCHER activity, passes
 * the splash and the first-run guide to the main screen, prints what it shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Launch.toMainScreen();
        System.out.println("[start] activity: " + main.getClass().getName());
        System.out.println("[start] texts: " + Launch.visibleTexts(main));
        View decor = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getAbsolutePath());
    }
}
