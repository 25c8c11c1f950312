/*
 * Shows the popular-videos tab, asking the server for its popular list and laying it out in a
 * two-column staggered grid. onCreateView sets up the list and its spacing, init starts the first
 * request and wires swipe-to-refresh, and scrolling is reported by local broadcast under the same
 * "scroll" action the home tab uses. Each reply has blank entries inserted at every tenth position
 * and then replaces the grid's adapter.
 */
package com.gt.videostatuspro.Fregments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gt.videostatuspro.Adapters.VideoAdapter;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Retrofit.ApiClient;
import com.gt.videostatuspro.Retrofit.ApiInterface;
import com.gt.videostatuspro.Utils.SpacesItemDecoration;
import com.gt.videostatuspro.Utils.Utils;

import java.util.List;

import retrofit2.Response;

public class Popular extends Fragment {
    View view;
    RecyclerView popular_video_recycle;
    ApiInterface apiService;
    VideoAdapter videoAdapter;
    /**
     * Holds the latest reply's list, which is changed in place by addNativeAppInstallAds.
     */
    private List<VideoResponse.RESPONSECONTENTBean> video_list;
    SwipeRefreshLayout popular_swap;

    public Popular() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_popular, container, false);
        // The decoration is added once per view creation, not per reply, so gaps do not stack on
        // refresh.
        int spacingInPixels = Utils.dpToPx(5, getActivity());
        popular_video_recycle = view.findViewById(R.id.popular_video_recycle);
        popular_video_recycle.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // popular_video_recycle is assigned above, before both init and manageScrollListener use
        // it.
        init();
        manageScrollListener();
        return view;
    }

    private void manageScrollListener() {
        popular_video_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll callback broadcasts, sending true for a positive dy and false for
                // zero or negative.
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
        apiService = ApiClient.getClient().create(ApiInterface.class);
        popular_swap = view.findViewById(R.id.popular_swap);
        // The spinner is cleared right after queuing, before the reply arrives.
        popular_swap.setOnRefreshListener(() -> {
            Call_VIDEO_API();
            popular_swap.setRefreshing(false);
        });
        Call_VIDEO_API();
    }

    private void Call_VIDEO_API() {
        // This uses the same endpoint method as the home tab; only the action value picks the
        // popular list.
        retrofit2.Call<VideoResponse> call = apiService.POPULAR_VIDEOS("POPULAR_VIDEO_LIST");
        call.enqueue(new retrofit2.Callback<VideoResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                // An error reply has no body, and a fragment already gone has no activity to show
                // the reply in.
                if (!isAdded() || response.body() == null) {
                    return;
                }
                video_list = response.body().getRESPONSE_CONTENT();
                addNativeAppInstallAds(video_list);
            }

            @Override
            public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
            }
        });
    }

    private void set_recycle_view(List<VideoResponse.RESPONSECONTENTBean> video_list) {
        videoAdapter = new VideoAdapter(getActivity(), video_list);
        // Each reply gets a fresh adapter and layout manager, replacing the previous ones.
        popular_video_recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        popular_video_recycle.setAdapter(videoAdapter);
    }

    /**
     * Blanks land at indices 0, 10, 20 and so on, with nine videos between each pair. For example,
     * 15 videos get blanks at 0 and 10 for 17 items, and an empty list gets one blank.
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
