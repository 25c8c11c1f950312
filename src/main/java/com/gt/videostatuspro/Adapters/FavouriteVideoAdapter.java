/*
 * Shows a list of favourite videos in a RecyclerView, putting a native app-install ad at every
 * tenth position, and lets each video be opened, unfavourited or shared. A share or WhatsApp tap
 * shows a progress overlay, may first show an interstitial ad, then runs DownloadFileFromURL. That
 * task saves the video under a VideoStatusPro folder on external storage, reports percent progress
 * to the row's bar and text, and on completion hides the overlay and sends the file through an
 * ACTION_SEND intent. Favourite state is a list of video ids kept in DataPreferences, and the
 * VideoDeleted callback is told after each change.
 */
package com.gt.videostatuspro.Adapters;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.gt.videostatuspro.Activity.VideoActivity;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Utils.DataPreferences;
import com.gt.videostatuspro.Utils.DownloadComplete;
import com.gt.videostatuspro.Utils.VideoDeleted;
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

public class FavouriteVideoAdapter extends RecyclerView.Adapter {
    /**
     * Items are read by adapter position, so position p binds video_list.get(p); a null list
     * counts as zero items in getItemCount.
     */
    List<VideoResponse.RESPONSECONTENTBean> video_list;
    Context context;
    /**
     * May be null; both favourite callbacks check it before calling deleted().
     */
    VideoDeleted videoDeleted;

    /**
     * View types returned by getItemViewType; onCreateViewHolder and onBindViewHolder treat any
     * value other than TYPE_ITEM as an ad row.
     */
    private static final int TYPE_ITEM = 1;

    private static final int TYPE_AD = 0;
    /**
     * Package name used both as the explicit target of the WhatsApp intent and as the tag that
     * tells onPostExecute which share path to take.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";
    /**
     * Only a tag compared in onPostExecute, where it selects the chooser-based share; it is never
     * set as the package of an intent.
     */
    private static final String SHARE_ID = "com.android.all";
    /**
     * One interstitial shared by every row, requested once in the constructor; share taps show it
     * only if it has finished loading.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Written by each download task as it finishes.
     */
    String path;
    Boolean downloading = false;

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 10, 20 and so on give TYPE_AD, while position 7 gives TYPE_ITEM. The result
        // depends only on the position, so onBindViewHolder can call this again to choose its
        // cast.
        if (position % 10 == 0) {
            return TYPE_AD;
        } else {
            return TYPE_ITEM;
        }
    }

    public FavouriteVideoAdapter(Context context, List<VideoResponse.RESPONSECONTENTBean> video_list, VideoDeleted videoDeleted) {
        this.context = context;
        this.videoDeleted = videoDeleted;
        this.video_list = video_list;
        // The ad unit id comes from a string resource, and loading starts here so the ad may be
        // ready by the first share tap.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.full_screen_unit_id));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's; that context is then used
        // for Glide, intents, preferences, toasts and the download tasks.
        context = parent.getContext();
        if (viewType != TYPE_ITEM) {
            // Inflated with no parent, so no layout params from the RecyclerView are applied to
            // the row's root view.
            View v = View.inflate(parent.getContext(), R.layout.video_home_ads_item, null);
            return new AdViewHolder(v);
        } else {
            View v = View.inflate(parent.getContext(), R.layout.video_fav_single_download_item, null);
            return new VideoViewHolder(v);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the same position rule as getItemViewType, so the cast always matches the holder
        // type onCreateViewHolder made for this position.
        if (getItemViewType(position) != TYPE_ITEM) {
            final AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // Each bind of an ad row builds a new AdLoader and sends a new request; nothing is
            // kept in the holder, so scrolling back to an ad row loads another ad.
            AdLoader.Builder adLoader = new AdLoader.Builder(context, context.getString(R.string.recycle_unit_id))
                    .forAppInstallAd(appInstallAd -> {

                        // Assign views to ad view.
                        adViewHolder.mNativeAppInstallAdView.setImageView(adViewHolder.mAdImage);
                        adViewHolder.mNativeAppInstallAdView.setIconView(adViewHolder.mAdIcon);
                        adViewHolder.mNativeAppInstallAdView.setHeadlineView(adViewHolder.mAdHeadline);
                        adViewHolder.mNativeAppInstallAdView.setBodyView(adViewHolder.mAdBody);
                        adViewHolder.mNativeAppInstallAdView.setCallToActionView(adViewHolder.mAdButton);

                        // Populate the ad view with the ad assets.
                        ((TextView) adViewHolder.mNativeAppInstallAdView.getHeadlineView()).setText(appInstallAd.getHeadline());
                        ((TextView) adViewHolder.mNativeAppInstallAdView.getBodyView()).setText(appInstallAd.getBody());
                        ((Button) adViewHolder.mNativeAppInstallAdView.getCallToActionView()).setText(appInstallAd.getCallToAction());
                        ((ImageView) adViewHolder.mNativeAppInstallAdView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

                        // An app-install ad may carry no images; with an empty list the image view
                        // keeps whatever it showed before.
                        List<NativeAd.Image> images = appInstallAd.getImages();
                        if (images.size() > 0) {
                            ((ImageView) adViewHolder.mNativeAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                        }

                        // The ad is registered with its view after the asset views are assigned,
                        // and the view then replaces whatever the card held.
                        adViewHolder.mNativeAppInstallAdView.setNativeAd(appInstallAd);
                        adViewHolder.mAdParentView.removeAllViews();
                        adViewHolder.mAdParentView.addView(adViewHolder.mNativeAppInstallAdView);

                    });
            // Hidden until onAdLoaded makes it visible, so an empty ad shell is not shown; after a
            // load failure it stays invisible.
            adViewHolder.mNativeAppInstallAdView.setVisibility(View.INVISIBLE);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("Ads", "loaded native ad");

                    adViewHolder.mNativeAppInstallAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            };
            adLoader.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        } else {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            // The row's fields are captured as finals, so the listeners set below keep this
            // position's values; a rebind of the holder sets new listeners.
            final String video_path = video_list.get(position).getVideo_path();
            final String cat_id = video_list.get(position).getCat_id();
            final String video_name = video_list.get(position).getVideo_name();
            final String video_download = video_list.get(position).getVideo_download();
            final String video_id = video_list.get(position).getVideo_id();
            final String like_count = video_list.get(position).getLike_count();

            // DiskCacheStrategy.DATA caches the fetched source data rather than the resized image.
            Glide.with(context).load(video_path).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter().into(videoViewHolder.img);
            DataPreferences dataPreferences = new DataPreferences(context);
            // Marks the heart as liked when this video's id is among the stored favourite ids,
            // found by a linear scan.
            List<String> list = dataPreferences.getFavouriteList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(video_id)) {
                    videoViewHolder.like_button_fav_image_item.setLiked(true);
                }

            }

            videoViewHolder.img.layout(0, 0, 0, 0);
            // Passes the row's fields to VideoActivity as string extras under these keys.
            videoViewHolder.img.setOnClickListener(view -> {
                Intent i = new Intent(context, VideoActivity.class);
                i.putExtra("video_id", video_id);
                i.putExtra("VideoUrl", video_path);
                i.putExtra("cat_id", cat_id);
                i.putExtra("Name", video_name);
                i.putExtra("Download", video_download);
                i.putExtra("like_count", like_count);

                context.startActivity(i);
            });
            // Takes the text after the last dot as the file extension, so ".../clip.mp4" gives
            // "mp4"; with no dot, lastIndexOf returns -1 and the whole path is used.
            final String formatname = video_path.substring(video_path.lastIndexOf(".") + 1);
            // Runs when the button's animation ends rather than on the press. The overlay shown
            // here is hidden only by the "Done" callback from the task.
            videoViewHolder.like_button_share_image_item.setOnAnimationEndListener(likeButton -> {
                videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
                // When the interstitial has loaded, the download starts from onAdClosed, so it
                // begins only after the user dismisses the ad; otherwise it starts at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(value -> {
                                if (value.equals("Done")) {
                                    videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                                }
                            }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video);
                            // Arguments by index: 0 URL, 1 name, 2 extension, 4 share tag;
                            // doInBackground casts each by position, so the order must not change.
                            downloadFileFromURL.execute(video_path, video_name, formatname, 0, SHARE_ID);


                        }
                    });
                } else {
                    DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(value -> {
                        if (value.equals("Done")) {
                            videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                        }
                    }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video);
                    downloadFileFromURL.execute(video_path, video_name, formatname, 0, SHARE_ID);

                }

            });
            // Same flow as the share button, but the WHATSAPP_ID tag makes onPostExecute send the
            // file straight to WhatsApp.
            videoViewHolder.like_button_whatsapp_image_item.setOnAnimationEndListener(likeButton -> {
                videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(value -> {
                                if (value.equals("Done")) {
                                    videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                                }
                            }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video);
                            downloadFileFromURL.execute(video_path, video_name, formatname, 0, WHATSAPP_ID);


                        }
                    });
                } else {
                    DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(value -> {
                        if (value.equals("Done")) {
                            videoViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
                        }
                    }, videoViewHolder.progress_bar_fragement_video, videoViewHolder.text_view_progress_fragement_video);
                    downloadFileFromURL.execute(video_path, video_name, formatname, 0, WHATSAPP_ID);

                }

            });
            // Both callbacks reload the stored id list, change it, write the whole list back and
            // then notify videoDeleted so the owner can refresh its data.
            videoViewHolder.like_button_fav_image_item.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    DataPreferences dataPreferences = new DataPreferences(context);
                    List<String> list = dataPreferences.getFavouriteList();
                    // Appends the id without checking whether it is already stored.
                    list.add(video_id);
                    dataPreferences.storeFavouriteList(list);
                    if (videoDeleted != null)
                        videoDeleted.deleted();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    DataPreferences dataPreferences = new DataPreferences(context);
                    List<String> list = dataPreferences.getFavouriteList();
                    // remove(Object) matches by equals and removes only the first equal id.
                    list.remove(video_id);
                    dataPreferences.storeFavouriteList(list);

                    if (videoDeleted != null)
                        videoDeleted.deleted();

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (video_list != null) ? video_list.size() : 0;
    }

    @SuppressLint("StaticFieldLeak")
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {
        DownloadComplete downloadComplete;
        ProgressBar progress_bar_fragement_video;
        TextView text_view_progress_fragement_video;
        /**
         * Set false when the task is cancelled; the copy loop only logs when it sees false.
         */
        private boolean runing = true;
        /**
         * Starts at a value no real percentage takes, so the first progress update always reaches
         * the views.
         */
        private String old = "-100";
        /**
         * Set in doInBackground from argument 4 and read in onPostExecute, which runs after it.
         */
        private String share_app;

        public DownloadFileFromURL(DownloadComplete downloadComplete, ProgressBar progress_bar_fragement_video, TextView text_view_progress_fragement_video) {
            this.downloadComplete = downloadComplete;
            this.progress_bar_fragement_video = progress_bar_fragement_video;
            this.text_view_progress_fragement_video = text_view_progress_fragement_video;
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(Object... f_url) {

            int count;
            try {

                URL url = new URL((String) f_url[0]);


                String video_name = (String) f_url[1];
                String formatname = (String) f_url[2];
                share_app = (String) f_url[4];
                URLConnection conection = url.openConnection();
                // Asks the server for the body without compression, so the bytes read can line up
                // with the reported length used for the percentage.
                conection.setRequestProperty("Accept-Encoding", "identity");

                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();
                Log.v("lenghtOfFile", lenghtOfFile + "");

                // download the file
                InputStream input = new BufferedInputStream(conection.getInputStream(),
                        8192);

                // Output stream
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                // The folder sits directly under the external storage root; mkdirs also creates
                // missing parents, and its result is not checked.
                File folder = new File(extStorageDirectory + "/VideoStatusPro/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Spaces become underscores, so a name "My Clip" with extension "mp4" gives
                // My_Clip.mp4 in that folder.
                File fileFinal = new File(folder + "/" + video_name.replace(" ", "_") + "." + formatname);
                // Rejects a name whose canonical path leaves the folder, such as one containing
                // "../"; the IOException is caught below and the task returns null.
                if (!fileFinal.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileFinal);
                }
                // A file already saved under the same name is reused without downloading again, so
                // only the input stream is closed.
                if (!fileFinal.exists()) {
                    OutputStream output = new FileOutputStream(folder + "/" + video_name.replace(" ", "_") + "." + formatname);

                    // A 1024-byte copy buffer read from the 8192-byte buffered input.
                    byte data[] = new byte[1024];

                    long total = 0;

                    try {
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // The multiplication is done in long, so large files do not overflow
                            // int. For example, 512000 bytes read of 1024000 gives 50.
                            // getContentLength returns -1 when the server sends no length, and no
                            // percentage is shown then.
                            if (lenghtOfFile > 0)
                                publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                            output.write(data, 0, count);
                            if (!runing) {
                                Log.v("v", "not rurning");
                            }
                        }
                    } catch (IOException e) {
                        // A broken download leaves no part of the file behind, so a later tap
                        // fetches it again rather than sharing a truncated video.
                        output.close();
                        input.close();
                        fileFinal.delete();
                        throw e;
                    }
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                } else {
                    input.close();
                }

                // Registers the file with the media store; the completion callback is empty, so
                // nothing waits for the scan.
                MediaScannerConnection.scanFile(context.getApplicationContext(),
                        new String[]{folder + "/" + video_name.replace(" ", "_") + "." + formatname}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                // Also sends the media-scan broadcast for the same file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(fileFinal));
                context.sendBroadcast(intent);
                // path is an adapter field shared by every task. onPostExecute shares the path this
                // task returns instead, so another tap's task cannot change it.
                path = folder + "/" + video_name.replace(" ", "_") + "." + formatname;
                return fileFinal.getPath();
            } catch (IOException e) {
                // Any network or file error ends here, the task returns null and onPostExecute
                // shows the failure toast.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            runing = false;
        }

        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("prepost", "ok");


        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage

            try {

                // The same percentage repeats across many 1024-byte reads, so only a changed value
                // touches the views; 41 sent five times updates them once.
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    // Parses the string built in doInBackground; any exception here is caught and
                    // logged, so a bad value does not end the task.
                    progress_bar_fragement_video.setProgress(Integer.parseInt(progress[0]));
                    text_view_progress_fragement_video.setText(context.getResources().getString(R.string.downloading) + " " + progress[0] + " %");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * After completing background task
         * report completion and share the downloaded file
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // doInBackground returns the saved file's path, or null when the download failed:
            // "Done" hides the progress either way, and a failure is told and shares nothing.
            downloadComplete.OnDownload("Done");
            if (file_url == null) {
                Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                return;
            }

            // share_app holds WHATSAPP_ID or SHARE_ID from execute; any other tag matches no case
            // and nothing is shared.
            switch (share_app) {
                case WHATSAPP_ID:
                    shareWhatsapp(file_url);
                    break;
                case SHARE_ID:
                    share(file_url);

                    break;

            }

        }

        public void shareWhatsapp(String location) {
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(location));
            } else {
                contentUri = Uri.fromFile(new File(location));
            }

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // setPackage limits the intent to WhatsApp; without it installed, startActivity throws
            // ActivityNotFoundException and the catch shows a toast.
            share.setPackage(WHATSAPP_ID);
            share.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.download_more_from_link));
            share.putExtra(Intent.EXTRA_STREAM, contentUri);

            share.setType("video/mp4");

            // Grants the receiving app read access to the content URI carried by this intent.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(share);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();

            }


        }

        public void share(String location) {
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(location));
            } else {
                contentUri = Uri.fromFile(new File(location));
            }


            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.download_more_from_link));
            share.putExtra(Intent.EXTRA_STREAM, contentUri);

            share.setType("video/mp4");

            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The chooser offers every app that accepts a video/mp4 send, titled with the
                // share_via string followed by the app name.
                context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via) + " " + context.getResources().getString(R.string.app_name)));
            } catch (ActivityNotFoundException ex) {
                Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();

            }


        }

    }

    /**
     * Holds the native ad views of one ad row, looked up once when the holder is created.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {

        CardView mAdParentView;
        NativeAppInstallAdView mNativeAppInstallAdView;
        ImageView mAdImage;
        ImageView mAdIcon;
        TextView mAdHeadline;
        TextView mAdBody;
        Button mAdButton;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdParentView = itemView.findViewById(R.id.adCardView);
            mNativeAppInstallAdView = itemView.findViewById(R.id.nativeAppInstallAdView);
            mAdImage = itemView.findViewById(R.id.appinstall_image);
            mAdIcon = itemView.findViewById(R.id.appinstall_app_icon);
            mAdHeadline = itemView.findViewById(R.id.appinstall_headline);
            mAdBody = itemView.findViewById(R.id.appinstall_body);
            mAdButton = itemView.findViewById(R.id.appinstall_call_to_action);
        }
    }


    /**
     * Holds one video row's thumbnail, the three LikeButtons used as favourite, share and WhatsApp
     * controls, and the download overlay with its bar and text.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        LikeButton like_button_fav_image_item;
        LikeButton like_button_share_image_item;
        LikeButton like_button_whatsapp_image_item;
        RelativeLayout relative_layout_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;
        TextView text_view_progress_fragement_video;

        public VideoViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            like_button_whatsapp_image_item = view.findViewById(R.id.like_button_whatsapp_image_item);
            like_button_fav_image_item = view.findViewById(R.id.like_button_fav_image_item);
            like_button_share_image_item = view.findViewById(R.id.like_button_share_image_item);
            relative_layout_progress_fragement_video = view.findViewById(R.id.relative_layout_progress_fragement_video);
            progress_bar_fragement_video = view.findViewById(R.id.progress_bar_fragement_video);
            text_view_progress_fragement_video = view.findViewById(R.id.text_view_progress_fragement_video);
        }
    }
}
