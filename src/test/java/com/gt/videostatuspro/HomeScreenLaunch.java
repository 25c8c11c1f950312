/*
 * Launches MainActivity and pumps the main looper until Home's grid has an adapter, then waits a
 * short settling spell. It then reports the grid's row count and the trending card's title or
 * hidden state, and draws the whole window into a PNG. Replies reach the activity only while the
 * looper is idled, since the Retrofit callbacks are posted to the main looper.
 */
package com.gt.videostatuspro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.videostatuspro.Activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: launches MainActivity against the server that
 * api.base.url names, prints what Home shows and saves target/home.png. start.sh runs it; its
 * name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreenLaunch {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.home_video_recycle);
        View trending_card = activity.findViewById(R.id.trending_card);
        // The first replies, then time for the thumbnails and the trending reply.
        long deadline = System.currentTimeMillis() + 20000;
        long settled = Long.MAX_VALUE;
        // The loop stops at 20 s or 3 s after the adapter first appears, whichever comes first. An
        // adapter at 1.2 s ends it at 4.2 s, while no reply at all runs the full 20 s.
        while (System.currentTimeMillis() < Math.min(deadline, settled)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (grid.getAdapter() != null && settled == Long.MAX_VALUE) {
                settled = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(20);
        }
        System.out.println("Home grid rows: " + (grid.getAdapter() == null ? "none (no reply)" : grid.getAdapter().getItemCount()));
        System.out.println("Trending card: " + (trending_card.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.title)).getText() : "hidden"));

        View window = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels; the window size comes from the
        // w360dp-h640dp qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/home.png");
    }
}
