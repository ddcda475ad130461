/*
 * Builds the launcher activity from the manifest's launch intent, with StubServer running. It
 * waits for the home list's five menus and then a further full wait so images can load. It then
 * prints the window's visible texts with JobsTest.texts and draws the decor view into an ARGB_8888
 * bitmap saved as PNG. NATIVE graphics mode makes the drawing real, and the qualifiers give a 360
 * by 1200 dp screen. The server is stopped in finally even when a step throws.
 */
package com.bravelia.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravelia.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.StubServer;

/**
 * Starts the app as Android starts its launcher, against the stand-in server, then prints the
 * screen's texts and saves a picture of it to target/screen.png. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is loaded by name from the intent's component, hence the
            // unchecked cast.
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            RecyclerView list = ((PullLoadMoreRecyclerView) activity.findViewById(R.id.swipe_refresh_widget)).getRecyclerView();
            JobsTest.idleUntil(JobsTest.count(list.getAdapter(), 5));
            // Let the pictures arrive too.
            JobsTest.idleUntil(() -> false);
            View screen = activity.getWindow().getDecorView();
            System.out.println(JobsTest.texts(screen));
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            FileOutputStream out = new FileOutputStream("target/screen.png");
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } finally {
            server.stop();
        }
    }
}
