/*
 * Checks MainActivity's switching between Home, Popular and Favourite, and the bottom bar's scroll
 * broadcast. It also checks Favourite's reloads after heart taps in either list, Favourite's share
 * download, and the trending card leading into CategoryVideoActivity. Like HomeTest it runs
 * against ServerTest's mock server and stored favourites, and it counts rows with the blank ad
 * rows included.
 */
package com.gt.videostatuspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.videostatuspro.Activity.CategoryVideoActivity;
import com.gt.videostatuspro.Activity.MainActivity;
import com.gt.videostatuspro.Utils.DataPreferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * Returns -1 when the list's fragment has not been added or no reply has built an adapter. A
     * wait for a row count therefore cannot pass on a list that is not there.
     */
    static int rows(Activity activity, int recycler_id) {
        RecyclerView recyclerView = activity.findViewById(recycler_id);
        return recyclerView == null || recyclerView.getAdapter() == null ? -1 : recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void launcherShowsHomeAndItsButtonsSwitchToPopularAndFavourite() throws Exception {
        replies.put("LATEST_VIDEO_LIST", videos("1", "2", "3"));
        replies.put("POPULAR_VIDEO_LIST", videos("4", "5"));
        new DataPreferences(RuntimeEnvironment.getApplication()).storeFavouriteList(Arrays.asList("6"));
        // Favourite is added only by its button, so its first request carries the id 6 stored
        // beforehand.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps faster than the replies: each reply still finds its fragment's activity.
        activity.findViewById(R.id.popular_button).performClick();
        activity.findViewById(R.id.favourite_button).performClick();
        activity.findViewById(R.id.home_button).performClick();
        // 3, 2 and 1 videos give 4, 3 and 2 rows with their blank rows.
        waitFor(() -> rows(activity, R.id.home_video_recycle) == 4 && rows(activity, R.id.popular_video_recycle) == 3
                && rows(activity, R.id.favourite_video_recycle) == 2);
        // Favourite sent the one stored id as like_list.
        assertTrue(posts.contains("action=FAVOURITE_VIDEO_LIST&like_list=6"));
        assertTrue(activity.findViewById(R.id.home_video_recycle).isShown());

        activity.findViewById(R.id.popular_button).performClick();
        // Hidden fragments keep their views, so isShown tells which one is visible.
        assertTrue(activity.findViewById(R.id.popular_video_recycle).isShown());
        assertFalse(activity.findViewById(R.id.home_video_recycle).isShown());
    }

    @Test
    public void scrollBroadcastHidesTheBottomBarWhileScrollingDown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bottom_bar = activity.findViewById(R.id.bottom_bar);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);

        broadcasts.sendBroadcast(new Intent("scroll").putExtra("scroll", true));
        // LocalBroadcastManager delivers sendBroadcast later on the main looper, so the looper is
        // idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bottom_bar.getVisibility());
        broadcasts.sendBroadcast(new Intent("scroll").putExtra("scroll", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bottom_bar.getVisibility());
    }

    @Test
    public void favouriteListsTheStoredIdsAndDropsOneWhoseHeartIsTappedOff() throws Exception {
        DataPreferences preferences = new DataPreferences(RuntimeEnvironment.getApplication());
        // The store holds favourites 2 and 5, and Home holds only video 7, which is not yet a
        // favourite.
        preferences.storeFavouriteList(Arrays.asList("2", "5"));
        replies.put("LATEST_VIDEO_LIST", videos("7"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = activity.findViewById(R.id.home_video_recycle);
        waitFor(() -> home.findViewHolderForAdapterPosition(1) != null);
        activity.findViewById(R.id.favourite_button).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = activity.findViewById(R.id.favourite_video_recycle)) != null
                && list[0].findViewHolderForAdapterPosition(1) != null);

        // Position 1 is the first favourite card, video 2. Tapping its heart removes 2 from the
        // store, and the adapter's callback reloads.
        list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_button_fav_image_item).performClick();

        assertEquals(Arrays.asList("5"), preferences.getFavouriteList());
        // The reload asks for 5 alone and shows that one card and its blank row.
        waitFor(() -> posts.contains("action=FAVOURITE_VIDEO_LIST&like_list=5") && list[0].getAdapter().getItemCount() == 2);

        // A heart tapped in Home shows in Favourite when it is shown again.
        activity.findViewById(R.id.home_button).performClick();
        home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_button_fav_image_item).performClick();
        activity.findViewById(R.id.favourite_button).performClick();
        waitFor(() -> posts.contains("action=FAVOURITE_VIDEO_LIST&like_list=5,7") && list[0].getAdapter().getItemCount() == 3);
    }

    @Test
    public void favouriteShareSendsTheDownloadedFileAndTellsABrokenDownload() throws Exception {
        new DataPreferences(RuntimeEnvironment.getApplication()).storeFavouriteList(Arrays.asList("5"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.favourite_button).performClick();
        RecyclerView list = activity.findViewById(R.id.favourite_video_recycle);
        // One stored favourite puts its card at position 1, after the blank row.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View card = list.findViewHolderForAdapterPosition(1).itemView;

        answers.put("/media/clip5.mp4", truncated());
        tapAndDownload(card, R.id.like_button_share_image_item);
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(saved("Clip_5.mp4").exists());

        // Clearing the answer lets the retry download the whole file, which the share chooser then
        // carries.
        answers.clear();
        tapAndDownload(card, R.id.like_button_share_image_item);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertSendsTheSavedFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "Clip_5.mp4");
    }

    @Test
    public void trendingCardShowsTheOneEntryAndOpensTheCategoryListOfCategory17() throws Exception {
        replies.put("TRENDING_CHECK", "[{\"title\":\"Hot\",\"description\":\"Now\",\"color\":\"#3F51B5\"}]");
        replies.put("LATEST_VIDEO_LIST_BY_CATEGORY", videos("8", "9"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View trending_card = activity.findViewById(R.id.trending_card);
        // One trending entry shows the card, and its colour string becomes the card background.
        waitFor(() -> trending_card.getVisibility() == View.VISIBLE);
        assertEquals("Hot", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Now", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        assertEquals(Color.parseColor("#3F51B5"), ((CardView) trending_card).getCardBackgroundColor().getDefaultColor());

        trending_card.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent Home started is replayed into a new CategoryVideoActivity, which takes its
        // title and category from the extras, Trending and 17 as checked below. Its 2 videos give
        // 3 rows.
        CategoryVideoActivity category = Robolectric.buildActivity(CategoryVideoActivity.class, intent).setup().get();

        assertEquals("Trending", category.getTitle().toString());
        waitFor(() -> rows(category, R.id.category_video_recycle) == 3);
        assertTrue(posts.contains("action=LATEST_VIDEO_LIST_BY_CATEGORY&cat_id=17"));
    }
}
