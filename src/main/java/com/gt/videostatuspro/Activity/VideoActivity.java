/*
 * Plays one video from a URL passed in the launching intent, shows its title, like count and
 * related videos, and lets the user like, favourite, download or share it. onCreate reads the
 * intent extras, starts playback, restores the like and favourite state from DataPreferences, and
 * picks one of two Retrofit list calls by cat_id; each list reply is padded with blank entries and
 * bound to a grid. Every action button ends in onAnimationEnd, which may first show a loaded
 * interstitial and then either shares VideoUrl directly or starts DownloadFileFromURL with an app
 * key. That task saves the file on external storage, drives the progress overlay through
 * setDownloading and setProgressValue, and in onPostExecute hands the file to the share method
 * matching the key. Calls that count likes, views, downloads and shares are sent without using
 * their replies.
 */
package com.gt.videostatuspro.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.gt.videostatuspro.Adapters.VideoAdapter;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.ReportResponse;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Retrofit.ApiClient;
import com.gt.videostatuspro.Retrofit.ApiInterface;
import com.gt.videostatuspro.Utils.DataPreferences;
import com.gt.videostatuspro.Utils.SpacesItemDecoration;
import com.gt.videostatuspro.Utils.Utils;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends AppCompatActivity implements OnAnimationEndListener {

    /**
     * Like count as the decimal text shown in text_view_reaction_count. The like listeners parse
     * it, add or subtract one and store the text back, so it has to stay a plain integer string.
     */
    String Like_count;
    String Name;
    /**
     * Server id of this video. It is the entry stored in the like and favourite lists and the id
     * sent in every counting call.
     */
    String video_id;
    String Download;
    /**
     * Address of the video. It is both the playback source and the download source, and its text
     * after the last dot becomes the saved file's extension.
     */
    String VideoUrl;
    /**
     * Category id from the intent. The value "0" selects the general list, a title built from the
     * file name, hidden controls and direct sharing of VideoUrl. Any other value selects the
     * category list, a view count and download-before-share.
     */
    String cat_id;
    RecyclerView releted_video;
    VideoAdapter videoAdapter;
    AdView mAdView;
    ApiInterface apiService;
    /**
     * Requested once in onCreate. onAnimationEnd shows it only if isLoaded() is true at the moment
     * a button finishes animating.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Latest list from either list call, including the blank entries inserted by set_recycle_view.
     * Each reply replaces it.
     */
    private List<VideoResponse.RESPONSECONTENTBean> video_list;
    LikeButton like_button_download_fragement_video,whatsapp_share_button,messanger_share_button,facebook_share_button
            ,twitter_share_button,instagram_share_button,snapchat_share_button,like_button,fav_button;
    LikeButton share_button;
    /**
     * Overlay holding the progress bar and text. setDownloading shows it when a download starts
     * and hides it when the download ends.
     */
    RelativeLayout relative_layout_progress_fragement_video;
    ProgressBar progress_bar_fragement_video;
    TextView text_view_progress_fragement_video;

    ExoVideoView videoView;
    LinearLayout linear_layout_control_image_fragment;

    /**
     * Package ids passed to setPackage so that each share intent targets one app. They are also
     * the keys that DownloadFileFromURL's onPostExecute switches on.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String SNAPSHAT_ID = "com.snapchat.android";
    /**
     * These two are never given to setPackage. They only tell onPostExecute to open the chooser or
     * to confirm a finished download.
     */
    private static final String SHARE_ID = "com.android.all";
    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String TWITTER_ID = "com.twitter.android";
    /**
     * Path of the last file a download saved or found. It is written from the task's background
     * thread.
     */
    private String path;
    /**
     * Mirrors the overlay state last set by setDownloading.
     */
    private Boolean downloading = false;
    /**
     * Reads the extras, sets up ads and playback, then binds the views before registering any
     * listener, since the listeners read the fields assigned here. The intent has to carry cat_id
     * and Name, because both are dereferenced below, and like_count has to be numeric for the like
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // One Retrofit service shared by both list calls and all four counting calls.
        apiService = ApiClient.getClient().create(ApiInterface.class);

        VideoUrl = getIntent().getStringExtra("VideoUrl");
        cat_id = getIntent().getStringExtra("cat_id");

        Name = getIntent().getStringExtra("Name");
        Download = getIntent().getStringExtra("Download");
        Like_count = getIntent().getStringExtra("like_count");
        video_id = getIntent().getStringExtra("video_id");

        // Banner setup comes first. It also starts Mobile Ads initialisation, with an empty
        // completion callback.
        DISPLAY_BANNER();



        //FULL SCREEN
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_unit_id));
        // The ad loads asynchronously. Until it finishes, isLoaded() is false and every action
        // runs without an ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        videoView = findViewById(R.id.videoView);
        SimpleMediaSource mediaSource = new SimpleMediaSource(
                VideoUrl);
        // Playback starts as soon as the view is found, before the rest of the layout is bound.
        videoView.play(mediaSource);


        // The player's back control closes the whole activity, whether or not the video is
        // playing.
        videoView.setBackListener((view, playing) -> {

            finish();


            return true;
        });



        TextView text_view_fragement_video_title = findViewById(R.id.text_view_fragement_video_title);



        TextView text_view_reaction_count = findViewById(R.id.text_view_reaction_count);
        like_button_download_fragement_video = findViewById(R.id.like_button_download_fragement_video);
        whatsapp_share_button = findViewById(R.id.whatsapp_share_button);
        messanger_share_button = findViewById(R.id.messanger_share_button);
        facebook_share_button = findViewById(R.id.facebook_share_button);
        twitter_share_button = findViewById(R.id.twitter_share_button);
        instagram_share_button = findViewById(R.id.instagram_share_button);
        snapchat_share_button = findViewById(R.id.snapchat_share_button);
        like_button = findViewById(R.id.like_button);
        fav_button = findViewById(R.id.fav_button);
        share_button = findViewById(R.id.share_button);

        relative_layout_progress_fragement_video = findViewById(R.id.relative_layout_progress_fragement_video);
        progress_bar_fragement_video = findViewById(R.id.progress_bar_fragement_video);
        text_view_progress_fragement_video = findViewById(R.id.text_view_progress_fragement_video);
        linear_layout_control_image_fragment = findViewById(R.id.linear_layout_control_image_fragment);
        releted_video = findViewById(R.id.releted_video);

        // Shows the count as received. After this it changes only through the like listener's
        // local arithmetic.
        text_view_reaction_count.setText(Like_count);

        // Restores the favourite state. The button is marked when video_id appears anywhere in the
        // stored list, so duplicate entries do no harm.
        DataPreferences dataPreferences = new DataPreferences(this);
        List<String> data_items = dataPreferences.getFavouriteList();
        for (int i = 0; i < data_items.size(); i++) {
            if (data_items.get(i).equals(video_id)) {
                fav_button.setLiked(true);
            }
        }

        // Same membership check, against the stored like list.
        List<String> data_items_l = new DataPreferences(this).getLikeList();
        for (int i = 0; i < data_items_l.size(); i++) {
            if (data_items_l.get(i).equals(video_id)) {
                like_button.setLiked(true);
            }
        }



        // Each toggle reads the whole favourite list, edits it and writes it back, so nothing is
        // cached between toggles or between the two buttons.
        fav_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                DataPreferences dataPreferences = new DataPreferences(VideoActivity.this);
                List<String> data_items = dataPreferences.getFavouriteList();
                data_items.add(video_id);
                dataPreferences.storeFavouriteList(data_items);

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                DataPreferences dataPreferences = new DataPreferences(VideoActivity.this);
                List<String> data_items = dataPreferences.getFavouriteList();
                // List.remove(Object) drops only the first matching entry.
                data_items.remove(video_id);
                dataPreferences.storeFavouriteList(data_items);
            }
        });

        // Same read-edit-store cycle on the like list. Each toggle also adjusts the shown count
        // and reports it to the server.
        like_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                DataPreferences dataPreferences = new DataPreferences(VideoActivity.this);
                List<String> data_items = dataPreferences.getLikeList();
                data_items.add(video_id);
                dataPreferences.storeLikeList(data_items);

                // Example: "12" becomes "13" on screen, then change_like_count sends likes = 1.
                Like_count = String.valueOf(Integer.parseInt(Like_count) + 1);
                text_view_reaction_count.setText(Like_count);
                change_like_count(video_id,1);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                DataPreferences dataPreferences = new DataPreferences(VideoActivity.this);
                List<String> data_items = dataPreferences.getLikeList();
                data_items.remove(video_id);
                dataPreferences.storeLikeList(data_items);

                // Example: "13" goes back to "12" and the server gets likes = 0, which marks an
                // unlike and is not a delta.
                Like_count = String.valueOf(Integer.parseInt(Like_count) - 1);
                text_view_reaction_count.setText(Like_count);
                change_like_count(video_id,0);
            }
        });



        // With cat_id "0", the general list loads, the title comes from the file name and the
        // control row is hidden.
        if(cat_id.equals("0")){
            Call_VIDEO_API();
            // Strips the extension and turns underscores into spaces, so "my_clip.mp4" is shown as
            // "my clip".
            text_view_fragement_video_title.setText(Name.substring(0, Name.lastIndexOf(".")).replace("_", " "));
            linear_layout_control_image_fragment.setVisibility(View.GONE);
        }else{
            // The category path also records one view for this video, on each creation of the
            // activity.
            Call_VIDEO_API(cat_id);
            view_count(video_id);
            text_view_fragement_video_title.setText(Name);
        }


        // All ten buttons report to onAnimationEnd, which switches on the view id. like_button and
        // fav_button match no case there, so their work stays in the OnLikeListeners above.
        like_button_download_fragement_video.setOnAnimationEndListener(this);
        whatsapp_share_button.setOnAnimationEndListener(this);
        messanger_share_button.setOnAnimationEndListener(this);
        facebook_share_button.setOnAnimationEndListener(this);
        twitter_share_button.setOnAnimationEndListener(this);
        instagram_share_button.setOnAnimationEndListener(this);
        snapchat_share_button.setOnAnimationEndListener(this);
        like_button.setOnAnimationEndListener(this);
        fav_button.setOnAnimationEndListener(this);
        share_button.setOnAnimationEndListener(this);



        // Keeps the display awake while this window is shown, which covers both playback and
        // downloads.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    /**
     * Makes the toolbar up arrow behave exactly like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sends action LIKE_VIDEO with likes as text: "1" for a like and "0" for an unlike. The reply
     * and any failure are ignored, so the on-screen count is never corrected from the server.
     */
    private void change_like_count(String video_id,int likes) {

        Call<ReportResponse> responseCall = apiService.VIDEOS_LIKE("LIKE_VIDEO", String.valueOf(likes), video_id);

        responseCall.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Records one download for the video. Like the other counting calls, it does not wait for or
     * act on a reply.
     */
    private void download_count(String video_id) {

        Call<ReportResponse> responseCall = apiService.VIDEOS_DOWNLOAD("DOWNLOAD_VIDEO", video_id);

        responseCall.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Records one share. It is called only where a download-and-share starts, not where VideoUrl
     * is shared directly.
     */
    private void share_count(String video_id) {

        Call<ReportResponse> responseCall = apiService.VIDEOS_SHARE("SHARE_VIDEO", video_id);

        responseCall.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Records one view. onCreate calls it for category videos only.
     */
    private void view_count(String video_id) {

        Call<ReportResponse> responseCall = apiService.VIDEOS_VIEW("VIEW_VIDEO", video_id);

        responseCall.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Needs the layout already set, since it looks up adView. onCreate calls it after
     * setContentView.
     */
    private void DISPLAY_BANNER() {
        MobileAds.initialize(this, initializationStatus -> {
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Category variant that asks for the latest list in cat_id. A failed call leaves the related
     * grid empty.
     */
    private void Call_VIDEO_API(String cat_id) {
        Call<VideoResponse> call = apiService.VIDEOS_BY_CATEGORY("LATEST_VIDEO_LIST_BY_CATEGORY", cat_id);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {

                // Each response replaces video_list and rebuilds the adapter from it. An error
                // reply has no body and changes nothing.
                if (response.body() == null) {
                    return;
                }
                video_list = response.body().getRESPONSE_CONTENT();
                set_recycle_view(video_list);
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
            }
        });
    }



    /**
     * General variant used when cat_id is "0". Its reply handling is the same as the category
     * variant's.
     */
    private void Call_VIDEO_API() {
        Call<VideoResponse> call = apiService.POPULAR_VIDEOS("LATEST_VIDEO_LIST");
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {

                if (response.body() == null) {
                    return;
                }
                video_list = response.body().getRESPONSE_CONTENT();
                set_recycle_view(video_list);
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
            }
        });
    }







    /**
     * Mutates the list it is given, which is the video_list field, then builds a new adapter on a
     * two-column vertical staggered grid. Example with 15 videos: a blank goes in at 0 (size 16),
     * then at 10 (size 17). At i = 20 the loop ends, leaving videos at 1–9 and 11–16. An empty
     * list still gets one blank at index 0. The bound is checked against the growing, padded size.
     */
    private void set_recycle_view(List<VideoResponse.RESPONSECONTENTBean> video_list) {
        // A blank bean at every tenth index, where the adapter shows an ad row, so no video is lost.
        for (int i = 0; i <= video_list.size(); i += 10) {
            video_list.add(i, new VideoResponse.RESPONSECONTENTBean());
        }
        videoAdapter = new VideoAdapter(this, video_list);
        releted_video.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        releted_video.setAdapter(videoAdapter);

        // Five dp of space between grid items, converted to pixels for this screen's density.
        int spacingInPixels = Utils.dpToPx(5, this);
        releted_video.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

    }


    /**
     * Runs when a button's tap animation ends. Every case follows one pattern: if the interstitial
     * is loaded, it is shown and the action waits for onAdClosed; otherwise the action runs at
     * once. The listener is set right after show(), so the deferred action runs only when the ad
     * closes.
     */
    @Override
    public void onAnimationEnd(LikeButton likeButton) {
        // Text after the last dot of VideoUrl, for example "mp4" for ".../clip.mp4". With no dot
        // it is the whole URL, since lastIndexOf gives -1 and the substring starts at 0.
        String extension_get = VideoUrl.substring(VideoUrl.lastIndexOf(".") + 1);

        switch (likeButton.getId())
        {
            // Download always goes through the task, in both cat_id paths, and counts one download
            // when the task starts.
            case R.id.like_button_download_fragement_video:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,DOWNLOAD_ID);
                            download_count(video_id);

                        }
                    });
                }else{
                    new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,DOWNLOAD_ID);
                    download_count(video_id);
                }
                break;
            // With cat_id "0" the URL itself is shared, with no download and no share count.
            // Otherwise the file is downloaded first, and the share is counted when the task
            // starts.
            case R.id.whatsapp_share_button:

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if(cat_id.equals("0")){
                                shareWhatsapp(VideoUrl);
                            }else{
                                new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,WHATSAPP_ID);
                                share_count(video_id);
                            }
                        }
                    });
                }else{
                    if(cat_id.equals("0")){
                        shareWhatsapp(VideoUrl);
                    }else{
                        new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,WHATSAPP_ID);
                        share_count(video_id);
                    }
                }

                break;
            // Same two-way choice, for MESSENGER_ID.
            case R.id.messanger_share_button:

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if(cat_id.equals("0")){
                                shareMessenger(VideoUrl);
                            }else{
                                new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,MESSENGER_ID);
                                share_count(video_id);
                            }
                        }
                    });
                }else{
                    if(cat_id.equals("0")){
                        shareMessenger(VideoUrl);
                    }else{
                        new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,MESSENGER_ID);
                        share_count(video_id);
                    }
                }
                break;
            // Same two-way choice, for FACEBOOK_ID.
            case R.id.facebook_share_button:

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            if(cat_id.equals("0")){
                                shareFacebook(VideoUrl);
                            }else{
                                new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,FACEBOOK_ID);
                                share_count(video_id);
                            }
                        }
                    });
                }else{
                    if(cat_id.equals("0")){
                        shareFacebook(VideoUrl);
                    }else{
                        new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,FACEBOOK_ID);
                        share_count(video_id);
                    }


                }
                break;
            // Same two-way choice, for TWITTER_ID.
            case R.id.twitter_share_button:

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            if(cat_id.equals("0")){
                                shareTwitter(VideoUrl);

                            }else{
                                new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,TWITTER_ID);
                                share_count(video_id);

                            }
                        }
                    });
                }else{
                    if(cat_id.equals("0")){
                        shareTwitter(VideoUrl);

                    }else{
                        new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,TWITTER_ID);
                        share_count(video_id);

                    }
                }

                break;
            // Same two-way choice, for INSTAGRAM_ID.
            case R.id.instagram_share_button:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if(cat_id.equals("0")){
                                shareInstagram(VideoUrl);
                            }else{
                                new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,INSTAGRAM_ID);
                                share_count(video_id);

                            }
                        }
                    });
                }else{
                    if(cat_id.equals("0")){
                        shareInstagram(VideoUrl);
                    }else{
                        new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,INSTAGRAM_ID);
                        share_count(video_id);

                    }
                }

                break;
            // Same two-way choice, for SNAPSHAT_ID.
            case R.id.snapchat_share_button:

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if(cat_id.equals("0")){
                                shareSnapshat(VideoUrl);
                            }else {
                                new DownloadFileFromURL().execute(VideoUrl, Name, extension_get, 0, SNAPSHAT_ID);
                                share_count(video_id);

                            }
                        }
                    });
                }else{
                    if(cat_id.equals("0")){
                        shareSnapshat(VideoUrl);
                    }else {
                        new DownloadFileFromURL().execute(VideoUrl, Name, extension_get, 0, SNAPSHAT_ID);
                        share_count(video_id);

                    }


                }
                break;
            // The generic share always downloads first, in both cat_id paths. onPostExecute then
            // opens the chooser through share().
            case R.id.share_button:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,SHARE_ID);
                            share_count(video_id);
                        }
                    });
                }else{
                    new DownloadFileFromURL().execute(VideoUrl, Name, extension_get,0,SHARE_ID);
                    share_count(video_id);
                }
                break;
        }
    }

    /**
     * Builds an ACTION_SEND for video/mp4 limited to WHATSAPP_ID, carrying a text line plus the
     * stream. If no activity in that package takes it, startActivity throws
     * ActivityNotFoundException and a not-installed toast is shown instead.
     */
    public void shareWhatsapp(String img) {
        Uri uri;
        // From Android N on, the string is parsed as a URI. Below N, it is treated as a file path.
        // Callers pass either VideoUrl or the downloaded file: its path below N, its FileProvider
        // URI from N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setPackage(WHATSAPP_ID);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        // The read grant lets the receiving app open a FileProvider content URI that it does not
        // own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();

        }

    }

    /**
     * Same intent as shareWhatsapp, aimed at FACEBOOK_ID and with its own not-installed message.
     */
    public void shareFacebook(String img) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setPackage(FACEBOOK_ID);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT, true).show();

        }
    }

    /**
     * Same intent, aimed at MESSENGER_ID.
     */
    public void shareMessenger(String img) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setPackage(MESSENGER_ID);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.messenger_not_installed), Toast.LENGTH_SHORT, true).show();

        }

    }

    /**
     * Same intent, aimed at SNAPSHAT_ID.
     */
    public void shareSnapshat(String img) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setPackage(SNAPSHAT_ID);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.snapchat_not_installed), Toast.LENGTH_SHORT, true).show();

        }

    }

    /**
     * Same intent, aimed at INSTAGRAM_ID.
     */
    public void shareInstagram(String img) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setPackage(INSTAGRAM_ID);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.instagram_not_installed), Toast.LENGTH_SHORT, true).show();

        }
    }

    /**
     * Same intent, aimed at TWITTER_ID.
     */
    public void shareTwitter(String img) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setPackage(TWITTER_ID);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(share);
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT, true).show();

        }
    }

    /**
     * Same intent with no package set, shown through a chooser titled from share_via and app_name.
     * onPostExecute uses it for SHARE_ID.
     */
    public void share(String img) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.parse(img);
        } else {
            uri = Uri.fromFile(new File(img));
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_more_from_link));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("video/mp4");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        try {
            // The chooser lists every app that takes video/mp4. The toast covers the case where
            // starting it fails.
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via) + " " + getResources().getString(R.string.app_name)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toasty.error(getApplicationContext(), getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();

        }
    }

    /**
     * Downloads a video into the VideoStatusPro folder on external storage, shows progress in the
     * overlay, then passes the saved file to the app named by the fifth argument.
     */
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {

        private boolean runing=true;
        /**
         * Last percentage drawn. It starts at a value that no real percentage equals, so the first
         * update always draws.
         */
        private String old="-100";
        /**
         * App key from the fifth argument. onPostExecute reads it later on the UI thread.
         */
        private String share_app;
        /**
         * Arguments by index: 0 is the URL, 1 the file name, 2 the extension and 4 the app key.
         * Returns the saved file's path, or null when any IOException occurs, including a name
         * rejected by the folder check.
         */
        @Override
        protected String doInBackground(Object... f_url) {
            int count;
            try {
                URL url = new URL((String) f_url[0]);
                String file_name = (String) f_url[1];
                String extension  = (String) f_url[2];

                share_app = (String) f_url[4];
                URLConnection connection = url.openConnection();
                // Asks for an unencoded body, so that the bytes read match getContentLength and
                // the percentage can reach 100.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();


                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();
                Log.v("lenghtOfFile", "" + lenghtOfFile);
                // download the file
                InputStream input = new BufferedInputStream(connection.getInputStream(),
                        8192);

                // Output stream

                String path = Environment.getExternalStorageDirectory().toString();
                File dir = new File(path+"/VideoStatusPro/");

                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // FileOutputStream fails and the outer catch returns null.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Spaces in the name become underscores. For example, Name "My Clip" with "mp4"
                // gives VideoStatusPro/My_Clip.mp4.
                File file=new File(dir + "/" + file_name.replace(" ", "_") + "." + extension);

                // A name such as "../x" resolves outside the folder, so the check fails and the
                // IOException ends the task with null.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new IOException("Invalid file name: " + file_name + "." + extension);
                }

                // An existing file with the same name is reused as it is. No bytes are read and no
                // progress is published.
                if (!file.exists()) {

                    OutputStream output = new FileOutputStream(dir + "/" + file_name.replace(" ", "_") + "." + extension);

                    // Reads in 1 KB chunks from a stream buffered in 8 KB.
                    byte data[] = new byte[1024];

                    long total = 0;

                    try {
                        while ((count = input.read(data)) != -1) {
                            // Example: 512000 of 2048000 bytes gives 25. total is a long, so total
                            // * 100 does not overflow an int for large files.
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called. Without a content length
                            // there is no percentage to show.
                            if (lenghtOfFile > 0)
                                publishProgress("" + (int) ((total * 100) / lenghtOfFile));


                            // writing data to file
                            output.write(data, 0, count);


                            if(!runing){
                                Log.v("v","not rurning");
                            }
                        }
                    } catch (IOException e) {
                        // A broken download leaves no part of the file behind, so a later attempt
                        // fetches it again rather than reusing a truncated video.
                        output.close();
                        input.close();
                        file.delete();
                        throw e;
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                } else {
                    input.close();
                }

                // The scan request and the broadcast both ask the system to index the file so
                // galleries list it. The scan callback does nothing.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{dir + "/" + file_name.replace(" ", "_") + "." + extension}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });


                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(dir + "/" + file_name.replace(" ", "_") + "." + extension)));
                sendBroadcast(intent);

                // path and the returned file are set only when the whole block succeeds. After an
                // IOException the result is null and onPostExecute tells the failure.
                VideoActivity.this.path=(dir + "/" + file_name.replace(" ", "_") + "." + extension);
                return file.getPath();


            } catch (IOException e) {
                e.printStackTrace();
            }

            // A failed download gives null. onPostExecute hands on this return value, not the
            // activity's path field, which another download may have changed.
            return null;
        }

        /**
         * AsyncTask calls this in place of onPostExecute when the task is cancelled. Here it only
         * clears runing.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();

            runing=false;
        }

        /**
         * Before starting background thread
         * Show the progress layout
         */
        @Override
        protected void onPreExecute() {
            // Shows the overlay on the UI thread before any bytes are read.
            super.onPreExecute();
            setDownloading(true);
            Log.v("prepost", "ok");
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // Only a changed percentage redraws the bar and label. A value that parseInt rejects
            // is logged and does not stop the task.
            try {
                // setting progress percentage
                if(!progress[0].equals(old)) {

                    old=progress[0];
                    setDownloading(true);
                    setProgressValue(Integer.parseInt(progress[0]));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * After completing background task
         * Hide the progress layout and hand the file to the chosen app
         ***/
        @Override
        protected void onPostExecute(String file_url) {


            // The progress layout is hidden before the file is handed on, on both success and
            // failure. A failure is told and hands nothing on.
            setDownloading(false);
            if (file_url == null) {
                Toasty.error(getApplicationContext(), getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                return;
            }
            // From Android N on, other apps get the file as the FileProvider's content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority has to match a FileProvider declared for this package, or
                // getUriForFile throws. Below N the plain path is passed on, and the share methods
                // wrap it with Uri.fromFile.
                file_url = FileProvider.getUriForFile(VideoActivity.this, getPackageName() + ".fileprovider", new File(file_url)).toString();
            }

            // Picks the target from the key set in doInBackground. An unknown key does nothing
            // beyond the overlay already hidden.
            switch (share_app)
            {
                case SNAPSHAT_ID:
                    shareSnapshat(file_url);

                    break;
                case MESSENGER_ID:
                    shareMessenger(file_url);

                    break;
                case INSTAGRAM_ID:
                    shareInstagram(file_url);

                    break;
                case TWITTER_ID:
                    shareTwitter(file_url);

                    break;
                case FACEBOOK_ID:
                    shareFacebook(file_url);

                    break;
                case WHATSAPP_ID:
                    shareWhatsapp(file_url);

                    break;
                case SHARE_ID:
                    share(file_url);

                    break;
                case DOWNLOAD_ID:
                    download();

                    break;

                default:
                    break;
            }

        }

        /**
         * Reached only for DOWNLOAD_ID. The file is already saved and indexed, so this only
         * confirms with a toast.
         */
        private void download() {
            Toasty.success(getApplicationContext(), getResources().getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();

        }



    }

    /**
     * Called on the UI thread from the task's pre, progress and post steps. true shows the overlay
     * and false hides it.
     */
    public void setDownloading(Boolean downloading) {
        if ( downloading ){
            relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
        }else{
            relative_layout_progress_fragement_video.setVisibility(View.GONE);
        }
        this.downloading = downloading;
    }


    /**
     * Example: 25 sets the bar to 25 and the label to the downloading text followed by "25 %".
     */
    public void setProgressValue(int progressValue) {
        progress_bar_fragement_video.setProgress(progressValue);
        text_view_progress_fragement_video.setText(getResources().getString(R.string.downloading) + " " + progressValue + " %");
    }


    /**
     * Releases the player and finishes, so leaving the screen ends this activity instead of
     * keeping it stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        videoView.releasePlayer();
        finish();
    }

    /**
     * Resumes playback each time the activity comes to the foreground, including right after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }


    /**
     * Pauses with the activity, so playback stops while another window covers it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }





}
