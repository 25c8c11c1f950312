/*
 * Runs MainActivity against the mock server from ServerTest. There, replies maps an action to its
 * content, answers overrides a whole reply for an action or file path, and posts records each
 * request body. Tests wait with waitFor on adapters and row counts, and row counts include the
 * blank ad rows, so n videos below ten show n + 1 rows. firstCard sets the activity field that the
 * card tests use afterwards.
 */
package com.gt.videostatuspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gt.videostatuspro.Activity.MainActivity;
import com.gt.videostatuspro.Activity.VideoActivity;
import com.gt.videostatuspro.Utils.DataPreferences;
import com.like.LikeButton;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Home's grid and the video cards (VideoAdapter) in it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    MainActivity activity;

    /** The Home screen with videos 1 to 3, and the card of video 1. */
    View firstCard() throws Exception {
        replies.put("LATEST_VIDEO_LIST", videos("1", "2", "3"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.home_video_recycle);
        // Position 0 is the blank ad row, so video 1 is at position 1.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        return grid.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void gridHasAnAdRowAtEveryTenthPositionAndAPullRefreshesIt() throws Exception {
        replies.put("LATEST_VIDEO_LIST", videoCount(25));
        replies.put("TRENDING_CHECK", "[{\"title\":\"A\",\"color\":\"#000000\"},{\"title\":\"B\",\"color\":\"#000000\"}]");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.home_video_recycle);
        // 25 videos plus blanks at 0, 10 and 20 make 28.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 28);
        // Waiting for the trending request first keeps the GONE check from passing only because no
        // reply has come yet. With two entries the card stays hidden, unlike the one-entry case in
        // MainActivityTest.
        waitFor(() -> posts.contains("action=TRENDING_CHECK"));
        assertEquals(View.GONE, activity.findViewById(R.id.trending_card).getVisibility());

        replies.put("LATEST_VIDEO_LIST", videoCount(5));
        pull(activity.findViewById(R.id.home_swap));

        // The pull reloads, and 5 videos plus one blank make 6.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
    }

    /** Calls the listener that SwipeRefreshLayout calls at the end of a pull. */
    static void pull(View swipe) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, so if the library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void errorRepliesLeaveTheListsAsTheyAreAndAPullFillsHome() throws Exception {
        for (String action : new String[]{"LATEST_VIDEO_LIST", "TRENDING_CHECK", "POPULAR_VIDEO_LIST"}) {
            answers.put(action, new MockResponse().setResponseCode(500));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Showing Popular makes it send its own request, the third of the three failing ones
        // waited for below.
        activity.findViewById(R.id.popular_button).performClick();
        activity.findViewById(R.id.home_button).performClick();
        waitFor(() -> posts.size() == 3);
        // An error reply builds no adapter, so the grid stays without one.
        assertNull(((RecyclerView) activity.findViewById(R.id.home_video_recycle)).getAdapter());

        // With the answers cleared, the replies map serves again.
        answers.clear();
        replies.put("LATEST_VIDEO_LIST", videos("1"));
        pull(activity.findViewById(R.id.home_swap));
        waitFor(() -> MainActivityTest.rows(activity, R.id.home_video_recycle) == 2);
    }

    @Test
    public void repliesReachingTheOldHomeAfterARotationAreDropped() throws Exception {
        // Late enough to reach the Home of the first activity after it is gone.
        answers.put("LATEST_VIDEO_LIST", reply(videos("1", "2", "3")).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        answers.put("TRENDING_CHECK", reply("[{\"title\":\"Hot\",\"color\":\"#3F51B5\"}]").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        // recreate destroys the first activity, and the new one gets the restored Home through
        // kept, which requests again. Meanwhile the delayed replies to the first Home arrive after
        // it is gone. The new grid must still fill: 3 videos give 4 rows, and the one trending
        // entry shows the card.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();

        waitFor(() -> MainActivityTest.rows(activity, R.id.home_video_recycle) == 4
                && activity.findViewById(R.id.trending_card).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thumbnailOpensVideoActivityWithItsRowsExtras() throws Exception {
        firstCard().findViewById(R.id.img).performClick();

        // The extras are copied from video 1's bean as the server's video list gives it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("video_id"));
        assertEquals(server.url("/media/clip1.mp4").toString(), intent.getStringExtra("VideoUrl"));
        assertEquals("3", intent.getStringExtra("cat_id"));
        assertEquals("Clip 1", intent.getStringExtra("Name"));
        assertEquals("0", intent.getStringExtra("Download"));
        assertEquals("12", intent.getStringExtra("like_count"));
    }

    @Test
    public void heartAddsTheVideoToFavouritesAndASecondTapTakesItOff() throws Exception {
        View card = firstCard();
        LikeButton heart = card.findViewById(R.id.like_button_fav_image_item);
        DataPreferences preferences = new DataPreferences(activity);

        heart.performClick();
        assertEquals(Arrays.asList("1"), preferences.getFavouriteList());
        heart.performClick();
        assertEquals(Collections.emptyList(), preferences.getFavouriteList());

        // The card of a favourite, bound again for video 2, shows video 2 unliked.
        heart.performClick();
        RecyclerView grid = activity.findViewById(R.id.home_video_recycle);
        // bindViewHolder reuses the same card view, so this checks that the heart state is set
        // afresh from the stored ids on each bind.
        grid.getAdapter().bindViewHolder(grid.getChildViewHolder(card), 2);
        assertFalse(heart.isLiked());
    }

    @Test
    public void shareDownloadsIntoTheFolderAndStartsAChooserHoldingIt() throws Exception {
        tapAndDownload(firstCard(), R.id.like_button_share_image_item);

        // The full 3000-byte file lands in the folder before the chooser starts.
        assertEquals(3000, saved("Clip_1.mp4").length());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSendsTheSavedFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "Clip_1.mp4");
    }

    @Test
    public void aBrokenDownloadIsToldSharesNothingAndIsFetchedAgainNextTime() throws Exception {
        View card = firstCard();
        // A truncated body for the file path makes the download fail partway.
        answers.put("/media/clip1.mp4", truncated());
        tapAndDownload(card, R.id.like_button_share_image_item);

        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No partial file is left behind, which is why the second tap downloads the file again in
        // full.
        assertFalse(saved("Clip_1.mp4").exists());

        answers.clear();
        tapAndDownload(card, R.id.like_button_share_image_item);
        assertEquals(3000, saved("Clip_1.mp4").length());
    }

    @Test
    public void whatsappSendsTheFileToWhatsappOrSaysItIsNotInstalled() throws Exception {
        View card = firstCard();
        tapAndDownload(card, R.id.like_button_whatsapp_image_item);

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertSendsTheSavedFile(send, "Clip_1.mp4");

        // checkActivities(true) makes startActivity throw for intents that no installed activity
        // handles, as when WhatsApp is absent. The file from the first tap is still there.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapAndDownload(card, R.id.like_button_whatsapp_image_item);
        assertEquals(activity.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(saved("Clip_1.mp4").exists());
    }
}
