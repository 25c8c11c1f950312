/*
 * Drives VideoActivity under Robolectric against ServerTest's mock server. Each test opens the
 * activity with the extras a list row passes, acts on its views, then checks texts, posted form
 * bodies, files under external storage and started intents. replies are filled before open(),
 * since the activity makes its list and view calls while it starts. answers overrides stand in for
 * failing or cut-off responses. Click effects on texts are checked at once, while anything that
 * needs a server round trip goes through waitFor.
 */
package com.gt.videostatuspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.videostatuspro.Activity.VideoActivity;
import com.gt.videostatuspro.Utils.DataPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends ServerTest {
    /**
     * The most recently opened activity; each open() replaces it, and text() always reads from it.
     */
    VideoActivity activity;

    /** VideoActivity as VideoAdapter starts it for the video with id 7. */
    void open(String cat_id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video_id", "7")
                .putExtra("VideoUrl", server.url("/media/clip7.mp4").toString())
                .putExtra("cat_id", cat_id)
                .putExtra("Name", name)
                .putExtra("Download", "0")
                .putExtra("like_count", "12");
        // setup() carries the activity through create, start and resume, so its first requests may
        // already be on their way when this returns.
        activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void likeShowsCountPlusOneAndASecondTapTakesItBack() throws Exception {
        open("3", "Clip 7");
        assertEquals("Clip 7", text(R.id.text_view_fragement_video_title));
        // The like_count extra is shown unchanged before any tap.
        assertEquals("12", text(R.id.text_view_reaction_count));

        activity.findViewById(R.id.like_button).performClick();
        // The count changes during the click itself, without waiting for the server; the post,
        // whose fields are compared as one exact string in this order, is awaited separately.
        assertEquals("13", text(R.id.text_view_reaction_count));
        waitFor(() -> posts.contains("action=LIKE_VIDEO&status=1&video_id=7"));

        activity.findViewById(R.id.like_button).performClick();
        // The second tap returns the count to 12 and posts status=0 for the same video.
        assertEquals("12", text(R.id.text_view_reaction_count));
        waitFor(() -> posts.contains("action=LIKE_VIDEO&status=0&video_id=7"));
    }

    @Test
    public void openingPostsAViewAndListsTheVideosOfItsCategory() throws Exception {
        // Set before open() because the category list is requested while the activity starts.
        replies.put("LATEST_VIDEO_LIST_BY_CATEGORY", videos("8", "9"));
        open("3", "Clip 7");
        RecyclerView related = activity.findViewById(R.id.releted_video);

        // The related list has one row more than the videos in the reply: two videos give 3 here,
        // and one gives 2 in the category-zero test.
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 3);
        // No wait is needed here, since the request was recorded before its reply could fill the
        // adapter.
        assertTrue(posts.contains("action=LATEST_VIDEO_LIST_BY_CATEGORY&cat_id=3"));
        // The view post is not ordered against the list reply, so it is awaited.
        waitFor(() -> posts.contains("action=VIEW_VIDEO&video_id=7"));
    }

    @Test
    public void errorRepliesForEitherListLeaveItEmpty() throws Exception {
        // Both list actions fail with 500; category "0" asks for LATEST_VIDEO_LIST and other
        // categories for LATEST_VIDEO_LIST_BY_CATEGORY, as the wait below shows.
        answers.put("LATEST_VIDEO_LIST_BY_CATEGORY", new MockResponse().setResponseCode(500));
        answers.put("LATEST_VIDEO_LIST", new MockResponse().setResponseCode(500));
        open("0", "my_clip.mp4");
        open("3", "Clip 7");
        // This is the category-3 activity, the second one opened.
        VideoActivity first = activity;
        // Both failing requests must have been served before answers is cleared; otherwise a late
        // request could get the normal reply.
        waitFor(() -> posts.contains("action=LATEST_VIDEO_LIST") && posts.contains("action=LATEST_VIDEO_LIST_BY_CATEGORY&cat_id=3"));

        // From here on, list requests get normal replies.
        answers.clear();
        replies.put("LATEST_VIDEO_LIST_BY_CATEGORY", videos("8"));
        open("3", "Clip 7");
        waitFor(() -> MainActivityTest.rows(activity, R.id.releted_video) == 2);
        // The activity whose request got 500 still has no adapter, even after a later activity's
        // request has succeeded.
        assertNull(((RecyclerView) first.findViewById(R.id.releted_video)).getAdapter());
    }

    @Test
    public void favouriteButtonStoresTheIdAndTakesItOff() {
        open("3", "Clip 7");
        // Favourites are read back from preferences; no server call is checked for them.
        DataPreferences preferences = new DataPreferences(activity);

        activity.findViewById(R.id.fav_button).performClick();
        // One tap stores just "7", and the next tap removes it again.
        assertEquals(Arrays.asList("7"), preferences.getFavouriteList());
        activity.findViewById(R.id.fav_button).performClick();
        assertEquals(Collections.emptyList(), preferences.getFavouriteList());
    }

    @Test
    public void downloadSavesTheFileSaysSoAndPostsTheDownload() throws Exception {
        open("3", "Clip 7");
        // The decor view is passed because tapAndDownload looks up both the button and the overlay
        // from the root.
        tapAndDownload(activity.getWindow().getDecorView(), R.id.like_button_download_fragement_video);

        // The name "Clip 7" is expected to be saved as Clip_7.mp4, with the 3000 bytes of the
        // default GET body.
        assertEquals(3000, saved("Clip_7.mp4").length());
        assertEquals(activity.getString(R.string.images_downloaded), ShadowToast.getTextOfLatestToast());
        waitFor(() -> posts.contains("action=DOWNLOAD_VIDEO&video_id=7"));
    }

    @Test
    public void aBrokenDownloadIsToldAndFetchedAgainNextTime() throws Exception {
        open("3", "Clip 7");
        // Set after open(), so only the download's GET of /media/clip7.mp4 is cut off.
        answers.put("/media/clip7.mp4", truncated());
        tapAndDownload(activity.getWindow().getDecorView(), R.id.like_button_download_fragement_video);
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        // No partial file may remain after the failed download.
        assertFalse(saved("Clip_7.mp4").exists());

        answers.clear();
        // With the override gone, the second tap fetches the whole file, so the failed attempt
        // left nothing that counts as already downloaded.
        tapAndDownload(activity.getWindow().getDecorView(), R.id.like_button_download_fragement_video);
        assertEquals(3000, saved("Clip_7.mp4").length());
    }

    @Test
    public void downloadWritesNothingOutsideItsFolderAndKeepsAFileAlreadyThere() throws Exception {
        // With the name "../x", nothing may be written as x.mp4 in the storage root, outside the
        // VideoStatusPro folder.
        open("3", "../x");
        tapAndDownload(activity.getWindow().getDecorView(), R.id.like_button_download_fragement_video);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "x.mp4").exists());

        saved("").mkdirs();
        // A file already waits under the name that "Clip 7" maps to; the download below must leave
        // its content untouched.
        Files.write(saved("Clip_7.mp4").toPath(), "kept".getBytes());
        open("3", "Clip 7");
        tapAndDownload(activity.getWindow().getDecorView(), R.id.like_button_download_fragement_video);
        assertEquals("kept", new String(Files.readAllBytes(saved("Clip_7.mp4").toPath())));
    }

    @Test
    public void facebookShareSendsTheDownloadedFileToFacebook() throws Exception {
        open("3", "Clip 7");
        tapAndDownload(activity.getWindow().getDecorView(), R.id.facebook_share_button);

        // The intent passed to startActivity, or null if none was started.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", send.getPackage());
        // The share first downloads the file, then sends the saved file's content URI, not the
        // server URL.
        assertSendsTheSavedFile(send, "Clip_7.mp4");
        waitFor(() -> posts.contains("action=SHARE_VIDEO&video_id=7"));
    }

    @Test
    public void categoryZeroShowsTheFileNameAndSharesTheUrlAtOnce() throws Exception {
        // Category "0" lists LATEST_VIDEO_LIST instead of the by-category action.
        replies.put("LATEST_VIDEO_LIST", videos("8"));
        open("0", "my_clip.mp4");
        RecyclerView related = activity.findViewById(R.id.releted_video);

        // "my_clip.mp4" is shown as "my clip": the extension is dropped and underscores become
        // spaces.
        assertEquals("my clip", text(R.id.text_view_fragement_video_title));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_control_image_fragment).getVisibility());
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.whatsapp_share_button).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // For category 0, the share carries the VideoUrl extra itself, with no download first.
        assertEquals(server.url("/media/clip7.mp4").toString(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // No download overlay was shown.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_layout_progress_fragement_video).getVisibility());
    }

    @Test
    public void playersBackControlFinishesTheActivity() {
        open("3", "Clip 7");
        ViewGroup player = activity.findViewById(R.id.videoView);

        // Child 1 is the back button that ExoVideoView adds after its VideoView.
        player.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
