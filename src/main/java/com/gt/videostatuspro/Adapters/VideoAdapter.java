/*
 * Shows a RecyclerView feed of video thumbnails with a native app-install ad at every tenth
 * position, and lets each video be opened, favourited, or downloaded and shared. Item rows bind
 * click and LikeButton listeners. The share and WhatsApp buttons show the shared interstitial
 * first when one is loaded, then start a DownloadFileFromURL task. That task saves the video to a
 * folder in external storage, or reuses a file already there, asks the media scanner to index it,
 * and on the main thread hides the row's progress overlay and sends an ACTION_SEND intent through
 * a chooser or to WhatsApp. Favourites persist through DataPreferences as a list of video ids.
 */
package com.gt.videostatuspro.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.gt.videostatuspro.Activity.VideoActivity;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Utils.DataPreferences;
import com.gt.videostatuspro.Utils.DownloadComplete;
import com.like.LikeButton;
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

/**
 * The adapter is the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder
 * according to getItemViewType, and the two holder classes below match the two view types.
 */
public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Starts as the constructor's context and is replaced by the parent view's context in
     * onCreateViewHolder; Glide, the intents, the toasts and the download task all use whichever
     * value is current.
     */
    Context context;
    List<VideoResponse.RESPONSECONTENTBean> video_list;
    private static final int TYPE_AD = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Used only as a tag: onPostExecute compares it with the task's fifth argument to pick the
     * chooser share, and it is never set as an intent package.
     */
    private static final String SHARE_ID = "com.android.all";
    /**
     * Serves both as the tag that selects shareWhatsapp and as the package the WhatsApp intent is
     * pinned to.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";

    String path;

    /**
     * One interstitial shared by every row; each tap that finds it loaded shows it and replaces
     * its listener, and each close reloads it.
     */
    private InterstitialAd mInterstitialAd;

    public VideoAdapter(Context context, List<VideoResponse.RESPONSECONTENTBean> videolist) {
        this.context = context;
        this.video_list = videolist;
        this.mInterstitialAd = new InterstitialAd(context);
        this.mInterstitialAd.setAdUnitId(context.getString(R.string.full_screen_unit_id));
        // Loading starts at construction so an ad may be ready by the first share tap.
        requestNewInterstitial();
    }

    void requestNewInterstitial() {
        AdRequest adRequests = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequests);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 10, 20 and so on are ad rows; for example position 25 gives 25 % 10 = 5, so
        // it is an item row.
        return (position % 10 == 0) ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Later binds and the download task use this parent context, not the one passed to the
        // constructor.
        context = parent.getContext();
        View view;

        if (viewType != TYPE_ITEM) {
            // Inflated with a null root, so no parent layout params are applied at inflation time.
            view = View.inflate(parent.getContext(), R.layout.video_home_ads_item, null);
            return new AdViewHolder(view);
        } else {
            view = View.inflate(parent.getContext(), R.layout.video_home_single_item, null);
            return new VideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A new loader is built on every bind, so a recycled ad row requests a fresh ad each
            // time it is bound.
            AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.recycle_unit_id))
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                            // The child views are registered with the native ad view first, so the
                            // casts below read them back through the ad view's getters.
                            adViewHolder.mNativeAppInstallAdView.setImageView(adViewHolder.mAdImage);
                            adViewHolder.mNativeAppInstallAdView.setIconView(adViewHolder.mAdIcon);
                            adViewHolder.mNativeAppInstallAdView.setHeadlineView(adViewHolder.mAdHeadline);
                            adViewHolder.mNativeAppInstallAdView.setBodyView(adViewHolder.mAdBody);
                            adViewHolder.mNativeAppInstallAdView.setCallToActionView(adViewHolder.mAdButton);

                            ((TextView) adViewHolder.mNativeAppInstallAdView.getHeadlineView())
                                    .setText(appInstallAd.getHeadline());
                            ((TextView) adViewHolder.mNativeAppInstallAdView.getBodyView())
                                    .setText(appInstallAd.getBody());
                            ((Button) adViewHolder.mNativeAppInstallAdView.getCallToActionView())
                                    .setText(appInstallAd.getCallToAction());
                            ((ImageView) adViewHolder.mNativeAppInstallAdView.getIconView())
                                    .setImageDrawable(
                                            appInstallAd.getIcon().getDrawable());

                            // Only the first image is shown; with no images the image view keeps
                            // whatever drawable it already had.
                            List<NativeAd.Image> images = appInstallAd.getImages();
                            if (images.size() > 0) {
                                ((ImageView) adViewHolder.mNativeAppInstallAdView.getImageView())
                                        .setImageDrawable(images.get(0).getDrawable());
                            }

                            // Binds the ad object to the view after its assets are filled in.
                            adViewHolder.mNativeAppInstallAdView.setNativeAd(appInstallAd);

                            // Clearing the card and adding the ad view back leaves the card
                            // holding only the ad view.
                            adViewHolder.mAdParentView.removeAllViews();
                            adViewHolder.mAdParentView.addView(adViewHolder.mNativeAppInstallAdView);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            adViewHolder.mNativeAppInstallAdView.setVisibility(View.VISIBLE);
                        }

                        // On failure nothing is done, so the ad view stays invisible from the step
                        // before loadAd and the row shows no ad.
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }
                    }).build();

            // Hidden before loading so a recycled row does not show the previous ad's content
            // while the new one loads.
            adViewHolder.mNativeAppInstallAdView.setVisibility(View.INVISIBLE);
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // Each value is captured as a local per bind, so the listeners created below act on
            // this row's video; a later bind of the same holder sets new listeners that replace
            // these.
            String photo_image = video_list.get(position).getThumbnail();
            final String url = video_list.get(position).getVideo_path();
            final String cat_id = video_list.get(position).getCat_id();
            final String video_name = video_list.get(position).getVideo_name();
            final String video_download = video_list.get(position).getVideo_download();
            final String video_id = video_list.get(position).getVideo_id();
            final String like_count = video_list.get(position).getLike_count();

            // DiskCacheStrategy.DATA keeps the fetched source data on disk, so a thumbnail
            // scrolled back into view can be decoded again without refetching.
            Glide.with(context)
                    .load(photo_image)
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .fitCenter()
                    .into(videoViewHolder.img);

            DataPreferences dataPreferences = new DataPreferences(context);
            // The favourite state is shown as liked when video_id matches an entry in the stored
            // list by equals. A recycled holder starts unliked.
            List<String> arrayList = dataPreferences.getFavouriteList();
            videoViewHolder.like_button_fav_image_item.setLiked(false);
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).equals(video_id)) {
                    videoViewHolder.like_button_fav_image_item.setLiked(true);
                }
            }

            videoViewHolder.img.layout(0, 0, 0, 0);

            // Opens VideoActivity with this row's fields passed as string extras under these keys.
            videoViewHolder.img.setOnClickListener(view -> {

                Intent in = new Intent(context, VideoActivity.class);
                in.putExtra("video_id", video_id);
                in.putExtra("VideoUrl", url);
                in.putExtra("cat_id", cat_id);
                in.putExtra("Name", video_name);
                in.putExtra("Download", video_download);
                in.putExtra("like_count", like_count);
                context.startActivity(in);


            });

            // The download starts when the button's animation ends rather than on the press; the
            // overlay shown here is hidden by the callback when the task reports "Done".
            videoViewHolder.like_button_share_image_item.setOnAnimationEndListener(view -> {
                videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is set right after show(), replacing any earlier one, so only
                    // this tap's download starts when the ad closes.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Arguments are url, name, the text after the last dot, an int the
                            // task does not read, and the app tag; ".../clip.mp4" gives "mp4", and
                            // a URL without a dot gives the whole URL, since lastIndexOf returns
                            // -1.
                            new DownloadFileFromURL(result -> {
                                if (result.equals("Done")) {
                                    videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                                }
                            }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video)
                                    .execute(url, video_name, url.substring(url.lastIndexOf(".") + 1), 0, SHARE_ID);
                            // Reloading after each close lets isLoaded become true again for a
                            // later tap.
                            requestNewInterstitial();
                        }
                    });


                } else {
                    // With no interstitial ready the download starts at once.
                    new DownloadFileFromURL(result -> {
                        if (result.equals("Done")) {
                            videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                        }
                    }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video)
                            .execute(url, video_name, url.substring(url.lastIndexOf(".") + 1), 0, SHARE_ID);
                }
            });


            // Same flow as the share button, but the task is tagged with WHATSAPP_ID, so
            // onPostExecute sends the file straight to WhatsApp.
            videoViewHolder.like_button_whatsapp_image_item.setOnAnimationEndListener(view -> {
                videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            new DownloadFileFromURL(result -> {
                                if (result.equals("Done")) {
                                    videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                                }
                            }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video)
                                    .execute(url, video_name, url.substring(url.lastIndexOf(".") + 1), 0,WHATSAPP_ID);
                            requestNewInterstitial();
                        }
                    });
                } else {
                    new DownloadFileFromURL(result -> {
                        if (result.equals("Done")) {
                            videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                        }
                    }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video)
                            .execute(url, video_name, url.substring(url.lastIndexOf(".") + 1), 0,WHATSAPP_ID);

                }
            });

            // Each change reads the stored list, edits it and writes the whole list back.
            videoViewHolder.like_button_fav_image_item.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {

                    DataPreferences preferences = new DataPreferences(context);
                    List<String> arrayList = preferences.getFavouriteList();
                    // The id is appended without a check for an equal entry already in the list.
                    arrayList.add(video_id);
                    preferences.storeFavouriteList(arrayList);

                }

                @Override
                public void unLiked(LikeButton likeButton) {

                    DataPreferences preferences = new DataPreferences(context);
                    List<String> arrayList = preferences.getFavouriteList();
                    // remove(Object) drops only the first entry equal to video_id.
                    arrayList.remove(video_id);
                    preferences.storeFavouriteList(arrayList);


                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return video_list != null ? video_list.size() : 0;
    }

    /**
     * Holds the views of video_home_ads_item; mAdParentView is the card the ad view is attached to
     * again on each load.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        CardView mAdParentView;
        NativeAppInstallAdView mNativeAppInstallAdView;
        ImageView mAdImage;
        ImageView mAdIcon;
        TextView mAdHeadline;
        TextView mAdBody;
        Button mAdButton;

        public AdViewHolder(View view) {
            super(view);
            this.mAdParentView = itemView.findViewById(R.id.adCardView);
            this.mNativeAppInstallAdView = itemView.findViewById(R.id.nativeAppInstallAdView);
            this.mAdImage = itemView.findViewById(R.id.appinstall_image);
            this.mAdIcon = itemView.findViewById(R.id.appinstall_app_icon);
            this.mAdHeadline = itemView.findViewById(R.id.appinstall_headline);
            this.mAdBody = itemView.findViewById(R.id.appinstall_body);
            this.mAdButton = itemView.findViewById(R.id.appinstall_call_to_action);
        }
    }

    /**
     * Holds one video row's thumbnail, three LikeButtons and the download progress overlay.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        LikeButton like_button_whatsapp_image_item, like_button_fav_image_item, like_button_share_image_item;
        RelativeLayout relative_layout_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;
        TextView text_view_progress_fragement_video;


        public VideoViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            like_button_whatsapp_image_item = itemView.findViewById(R.id.like_button_whatsapp_image_item);
            like_button_fav_image_item = itemView.findViewById(R.id.like_button_fav_image_item);
            like_button_share_image_item = itemView.findViewById(R.id.like_button_share_image_item);
            relative_layout_progress_fragement_video = itemView.findViewById(R.id.relative_layout_progress_fragement_video);
            progress_bar_fragement_video = itemView.findViewById(R.id.progress_bar_fragement_video);
            text_view_progress_fragement_video = itemView.findViewById(R.id.text_view_progress_fragement_video);
        }
    }

    Boolean downloading = false;


    // downloads the video in the background, then shares it with the chosen app
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {


        /**
         * Called on the main thread from onPostExecute with "Done" once the task ends.
         */
        DownloadComplete downloadComplete;

        ProgressBar progress_bar_fragement_video;
        TextView text_view_progress_fragement_video;

        /**
         * Set in doInBackground from argument index 4; onPostExecute reaches its switch only when
         * a path was returned, which happens only after this has been set.
         */
        private String share_app;
        public DownloadFileFromURL(DownloadComplete downloadComplete, ProgressBar progress_bar_fragement_video, TextView text_view_progress_fragement_video) {
            this.downloadComplete = downloadComplete;
            this.progress_bar_fragement_video = progress_bar_fragement_video;
            this.text_view_progress_fragement_video = text_view_progress_fragement_video;
        }

        /**
         * Returns the saved file's path, or null when any IOException occurs, including a bad URL,
         * a failed read or a rejected file name.
         */
        @Override
        protected String doInBackground(Object... f_url) {


            int count;

            try {
                URL url = new URL((String) f_url[0]);
                String video_name = (String) f_url[1];
                String formate = (String) f_url[2];
                share_app = (String) f_url[4];

                URLConnection conection = url.openConnection();
                // Asking for an uncompressed body keeps getContentLength in step with the bytes
                // actually read, so the percentage stays meaningful.
                conection.setRequestProperty("Accept-Encoding", "identity");
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();
                Log.v("lenghtOfFile", lenghtOfFile + "");

                // download the file
                InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);

                // Output stream
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

                // Example: name "My Clip" with extension "mp4" is saved as <external
                // storage>/VideoStatusPro/My_Clip.mp4.
                File mydir = new File(extStorageDirectory + "/VideoStatusPro/");
                if (!mydir.exists()) {
                    mydir.mkdirs();
                }
                File file = new File(mydir + "/" + video_name.replace(" ", "_") + "." + formate);
                // The trailing separator makes the prefix test require the file to sit inside this
                // folder; a name containing "../" resolves elsewhere and is rejected.
                String dirPath = mydir.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(dirPath)) {
                    input.close();
                    throw new IOException("Invalid file name: " + video_name);
                }

                // A file that already exists under this name is reused without downloading, and
                // the opened stream is simply closed.
                if (!file.exists()) {
                    OutputStream output = new FileOutputStream(mydir + "/" + video_name.replace(" ", "_") + "." + formate);

                    // The copy moves data in chunks of at most 1024 bytes.
                    byte data[] = new byte[1024];

                    long total = 0;
                    try {
                        while ((count = input.read(data)) != -1) {
                            // total is a long, so total * 100 stays exact for large files; 512000
                            // of 1024000 bytes publishes "50".
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called. Without a content length
                            // there is no percentage to show.
                            if (lenghtOfFile > 0)
                                publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                            // writing data to file
                            output.write(data, 0, count);
                            if (!runing) {



                                Log.v("v", "not rurning");
                            }
                        }
                    } catch (IOException e) {
                        // A broken download leaves no part of the file behind, so a later tap
                        // fetches it again rather than sharing a truncated video.
                        output.close();
                        // Both streams are closed before the partial file is deleted and the error
                        // is rethrown to the outer handler.
                        input.close();
                        file.delete();
                        throw e;
                    }


                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    // The output stream is flushed and closed before the input, so the whole file
                    // is on disk before it is scanned and shared.
                    input.close();
                } else {
                    input.close();
                }
                // The scanner call and the broadcast below both ask for the file to be indexed, so
                // it can show up in media apps; the scan callback does nothing.
                MediaScannerConnection.scanFile(context.getApplicationContext(),
                        new String[]{mydir + "/" + video_name.replace(" ", "_") + "." + formate}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(file));
                context.sendBroadcast(mediaScanIntent);


                // This is the single shared field for all tasks. onPostExecute shares the path
                // this task returns instead, so another tap's task cannot change it.
                VideoAdapter.this.path = mydir + "/" + video_name.replace(" ", "_") + "." + formate;
                // Returns the same path that was built above, which onPostExecute passes to the
                // share methods.
                return file.getPath();

            } catch (IOException e) {
                // The error is only printed, and control falls through to return null, which
                // onPostExecute reports as a failed download.
                e.printStackTrace();

            }


            return null;
        }

        /**
         * Holds the last percentage shown; it starts at a value no real percentage takes, so the
         * first update is always applied.
         */
        private String old = "-100";

        @Override
        protected void onCancelled() {
            runing = false;
            super.onCancelled();

        }


        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("prepost", "ok");

        }


        private boolean runing = true;

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {
                // Progress is published after each chunk, so many calls repeat the same
                // percentage; this check skips the UI work for repeats.
                if (!progress[0].equals(old)) {
                    old = progress[0];

                    // Any failure here, such as a parse error, is caught and printed below, and
                    // the update is skipped.
                    progress_bar_fragement_video.setProgress(Integer.parseInt(progress[0]));

                    text_view_progress_fragement_video.setText(context.getResources().getString(R.string.downloading) + " " + progress[0] + " %");


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * After the download, reports completion and shares the file with the chosen app
         */
        @Override
        protected void onPostExecute(String file_url) {
            // Completion is reported before sharing, so the progress overlay hides even when the
            // share intent fails. A failed download (null) is told and shares nothing.
            downloadComplete.OnDownload("Done");
            if (file_url == null) {
                Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                return;
            }
            // The switch compares strings; a tag matching neither constant shares nothing.
            switch (share_app) {
                case SHARE_ID:
                    share(file_url);
                    break;
                case WHATSAPP_ID:
                    shareWhatsapp(file_url);
                    break;
            }

        }

        public void shareWhatsapp(String Path) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Path));
            } else {
                uri = Uri.fromFile(new File(Path));

            }
            // Pinned to the WhatsApp package, so no chooser is shown.
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            // (use "image/*" for photos)
            whatsappIntent.setPackage(WHATSAPP_ID);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.download_more_from_link));
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsappIntent.setType("video/mp4");
            // Lets the receiving app read the content URI.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // When no activity in that package handles the intent, the
                // ActivityNotFoundException leads to an error toast.
                context.startActivity(whatsappIntent);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        public void share(String Path) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Path));
            } else {
                uri = Uri.fromFile(new File(Path));

            }
            // Unlike shareWhatsapp, no package is set, so any app that accepts a video/mp4 send
            // can receive it.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // (use "image/*" for photos)
            share.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.download_more_from_link));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("video/mp4");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // The chooser title is the share_via string, a space, then the app name.
                context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via) + " " + context.getResources().getString(R.string.app_name)));
            } catch (ActivityNotFoundException ex) {
                Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }
    }
}
