package com.gt.videostatuspro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gt.videostatuspro.Activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends ServerTest {

    /** VideoActivity as VideoAdapter starts it for the video with id 7. */
    VideoActivity open(String cat_id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video_id", "7")
                .putExtra("VideoUrl", server.url("/media/clip7.mp4").toString())
                .putExtra("cat_id", cat_id)
                .putExtra("Name", name)
                .putExtra("Download", "0")
                .putExtra("like_count", "12");
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    @Test
    public void likeShowsCountPlusOneAndPostsLike() throws Exception {
        VideoActivity activity = open("3", "Clip 7");
        TextView count = activity.findViewById(R.id.text_view_reaction_count);
        assertEquals("Clip 7", ((TextView) activity.findViewById(R.id.text_view_fragement_video_title)).getText().toString());
        assertEquals("12", count.getText().toString());

        activity.findViewById(R.id.like_button).performClick();

        assertEquals("13", count.getText().toString());
        waitFor(() -> posts.contains("action=LIKE_VIDEO&status=1&video_id=7"));
    }
}
