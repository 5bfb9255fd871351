package com.gartetec.js12328;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetec.js12328.common.ui.UserGuidanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host does: Robolectric makes the application from the manifest, this
 * launches the launcher activity with the server stand-in running, runs the main looper and
 * shows each screen the app starts by itself, then writes target/app-start.png of the screen that
 * shows and prints its texts. On a first start the user guidance shows; the user's part there is
 * paging to its last page and tapping its entrance button.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity screen = AppHost.show(launch);
            for (Activity next = screen; next != null; next = AppHost.next(screen)) {
                screen = next;
                System.out.println("screen: " + screen.getClass().getSimpleName());
                if (screen instanceof UserGuidanceActivity) {
                    ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(3);
                    screen.findViewById(R.id.btn_submit).performClick();
                }
                AppHost.run(3000);
            }
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            printTexts(root);
        } finally {
            host.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
