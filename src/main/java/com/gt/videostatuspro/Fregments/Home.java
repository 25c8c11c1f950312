/*
 * Shows the home tab, which has a two-column staggered grid of the latest videos and an optional
 * trending banner card. onCreateView inflates the layout, init binds the views and starts both
 * network requests, and manageScrollListener reports scroll direction by local broadcast. Retrofit
 * replies arrive later on callbacks. The video reply gets blank entries inserted, and then a new
 * VideoAdapter replaces whatever the grid held. The trending reply shows or hides the card, and
 * swipe-to-refresh repeats only the video request.
 */
package com.gt.videostatuspro.Fregments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gt.videostatuspro.Activity.CategoryVideoActivity;
import com.gt.videostatuspro.Adapters.VideoAdapter;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.TrendingResponse;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Retrofit.ApiClient;
import com.gt.videostatuspro.Retrofit.ApiInterface;
import com.gt.videostatuspro.Utils.SpacesItemDecoration;
import com.gt.videostatuspro.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Response;

public class Home extends Fragment {
    /**
     * Root of the inflated layout; every findViewById in init reads from it, so it must be set
     * first.
     */
    View view;
    RecyclerView home_video_recycle;
    SwipeRefreshLayout home_swap;
    ApiInterface apiService;
    VideoAdapter videoAdapter;
    /**
     * Holds the latest reply's list, which addNativeAppInstallAds changes in place before the
     * adapter gets it.
     */
    private List<VideoResponse.RESPONSECONTENTBean> video_list;
    /**
     * Holds the trending reply; only its first entry is ever shown, and only when it is the sole
     * entry.
     */
    private List<TrendingResponse.RESPONSECONTENTBean> trending_list;
    private List<VideoResponse.RESPONSECONTENTBean> video_list_new;
    TextView title, desc;
    CircleImageView trending_image;
    CardView trending_card;
    ImageView arrow_image;

    public Home() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // init must run before manageScrollListener because it assigns home_video_recycle, which
        // the listener is attached to.
        init();
        manageScrollListener();
        return view;
    }

    private void manageScrollListener() {
        home_video_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sent on every scroll callback, so receivers get a stream of direction flags. A
                // positive dy, meaning the list moves toward its end, sends true, and zero or
                // negative sends false.
                Intent intent = new Intent("scroll");
                if (dy > 0) {
                    intent.putExtra("scroll", true);
                } else {
                    intent.putExtra("scroll", false);
                }
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    private void init() {
        trending_card = view.findViewById(R.id.trending_card);
        title = view.findViewById(R.id.title);
        desc = view.findViewById(R.id.desc);
        trending_image = view.findViewById(R.id.trending_image);
        arrow_image = view.findViewById(R.id.arrow_image);
        // The card always opens the same category with the fixed id and name below, whatever the
        // trending reply held.
        trending_card.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), CategoryVideoActivity.class);
            intent.putExtra("cat_id", "17");
            intent.putExtra("cat_name", "Trending");
            startActivity(intent);
        });
        home_video_recycle = view.findViewById(R.id.home_video_recycle);
        apiService = ApiClient.getClient().create(ApiInterface.class);
        home_swap = view.findViewById(R.id.home_swap);
        // Spacing is added once here rather than in set_recycle_view, which runs on every reply,
        // because each addItemDecoration call stacks another set of gaps.
        int spacingInPixels = Utils.dpToPx(5, getActivity());
        home_video_recycle.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // The spinner is hidden as soon as the request is queued; the grid is replaced later when
        // the reply arrives.
        home_swap.setOnRefreshListener(() -> {
            Call_VIDEO_API();
            home_swap.setRefreshing(false);
        });
        // Both requests run at once and may finish in either order; each updates only its own
        // views.
        Call_VIDEO_API();
        CHECK_TRENDING();
    }

    private void CHECK_TRENDING() {
        retrofit2.Call<TrendingResponse> call = apiService.TRENDING("TRENDING_CHECK");
        call.enqueue(new retrofit2.Callback<TrendingResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TrendingResponse> call, Response<TrendingResponse> response) {
                // An error reply has no body, and a fragment already gone has no activity to show
                // the reply in.
                if (!isAdded() || response.body() == null) {
                    return;
                }
                trending_list = response.body().getRESPONSE_CONTENT();
                // Exactly one entry shows the card, while an empty or longer list hides it.
                if (trending_list.size() == 1) {
                    trending_card.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException unless the string is a form
                    // it knows, such as #RRGGBB.
                    trending_card.setCardBackgroundColor(Color.parseColor(trending_list.get(0).getColor()));
                    title.setText(trending_list.get(0).getTitle());
                    desc.setText(trending_list.get(0).getDescription());
                    // DiskCacheStrategy.DATA keeps the downloaded source on disk, so later loads
                    // of the same image skip the network.
                    Glide.with(getActivity())
                            .load(trending_list.get(0).getImage())
                            .fitCenter()
                            .placeholder(R.drawable.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(trending_image);

                    Glide.with(getActivity())
                            .load(trending_list.get(0).getArrow_image())
                            .fitCenter()
                            .placeholder(R.drawable.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(arrow_image);
                } else {
                    trending_card.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<TrendingResponse> call, Throwable t) {
            }
        });
    }

    private void Call_VIDEO_API() {
        retrofit2.Call<VideoResponse> call = apiService.POPULAR_VIDEOS("LATEST_VIDEO_LIST");
        call.enqueue(new retrofit2.Callback<VideoResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                // An error reply has no body, and a fragment already gone has no activity to show
                // the reply in.
                if (!isAdded() || response.body() == null) {
                    return;
                }
                video_list = response.body().getRESPONSE_CONTENT();
                // The reply's list is passed on and changed, not copied.
                addNativeAppInstallAds(video_list);
            }

            @Override
            public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
            }
        });
    }

    private void set_recycle_view(List<VideoResponse.RESPONSECONTENTBean> video_list) {
        videoAdapter = new VideoAdapter(getActivity(), video_list);
        // A new adapter and layout manager on each reply means a refresh rebuilds the grid from
        // its top.
        home_video_recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        home_video_recycle.setAdapter(videoAdapter);

    }

    /**
     * Trace with 20 videos: i=0 inserts (size 21), i=10 inserts (22), i=20 inserts (23), then 30
     * exceeds 23 and the loop stops. That leaves blanks at 0, 10 and 20, with nine videos between
     * each pair. The bound re-reads the growing size each pass, and an empty list still gets one
     * blank at 0.
     */
    private void addNativeAppInstallAds(List<VideoResponse.RESPONSECONTENTBean> video_list) {
        /// show adds after every 10 items
        for (int i = 0; i <= video_list.size(); i += 10) {
            // add dummy data
            video_list.add(i, new VideoResponse.RESPONSECONTENTBean());
        }
        set_recycle_view(video_list);
    }
}
