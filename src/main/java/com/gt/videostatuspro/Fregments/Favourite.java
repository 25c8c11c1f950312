/*
 * Lists the favourite videos: the stored ids are joined with commas and sent as like_list in a
 * FAVOURITE_VIDEO_LIST request. Each reply replaces the adapter with a fresh FavouriteVideoAdapter
 * over the returned videos plus blank rows. The request runs when the view is first created and
 * again whenever the fragment is shown after being hidden. The adapter's callback runs it once
 * more after a heart tap, so every change to the stored list ends in a new request.
 */
package com.gt.videostatuspro.Fregments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gt.videostatuspro.Adapters.FavouriteVideoAdapter;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Retrofit.ApiClient;
import com.gt.videostatuspro.Retrofit.ApiInterface;
import com.gt.videostatuspro.Utils.DataPreferences;
import com.gt.videostatuspro.Utils.SpacesItemDecoration;
import com.gt.videostatuspro.Utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * The favourite videos: the stored ids, asked of the server and shown in the same grid as Home.
 */
public class Favourite extends Fragment {
    View view;
    RecyclerView favourite_video_recycle;
    ApiInterface apiService;
    FavouriteVideoAdapter favouriteVideoAdapter;
    private List<VideoResponse.RESPONSECONTENTBean> video_list;

    public Favourite() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favourite, container, false);
        favourite_video_recycle = view.findViewById(R.id.favourite_video_recycle);
        favourite_video_recycle.addItemDecoration(new SpacesItemDecoration(Utils.dpToPx(5, getActivity())));
        apiService = ApiClient.getClient().create(ApiInterface.class);
        Call_VIDEO_API();
        return view;
    }

    // Shown again: the hearts may have changed in Home or Popular meanwhile.
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // onHiddenChanged does not fire when the fragment is first added, so the first load
            // comes from onCreateView and this covers only later showings.
            Call_VIDEO_API();
        }
    }

    private void Call_VIDEO_API() {
        // Ids ["2", "5"] become "2,5"; an empty store sends an empty like_list.
        String like_list = TextUtils.join(",", new DataPreferences(getActivity()).getFavouriteList());
        retrofit2.Call<VideoResponse> call = apiService.VIDEOS_LIKE("FAVOURITE_VIDEO_LIST", like_list);
        call.enqueue(new retrofit2.Callback<VideoResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VideoResponse> call, Response<VideoResponse> response) {
                // An error reply has no body, and a fragment already gone has no activity to show
                // the reply in.
                if (!isAdded() || response.body() == null) {
                    return;
                }
                video_list = response.body().getRESPONSE_CONTENT();
                // A blank bean at every tenth index, where the adapter shows an ad row.
                for (int i = 0; i <= video_list.size(); i += 10) {
                    // As in the category list, 1 favourite gives a blank row and its video (2
                    // rows), and 2 favourites give 3 rows.
                    video_list.add(i, new VideoResponse.RESPONSECONTENTBean());
                }
                // A heart tapped off (or on) in the list reloads it from the stored ids.
                favouriteVideoAdapter = new FavouriteVideoAdapter(getActivity(), video_list, () -> Call_VIDEO_API());
                favourite_video_recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // Every reply builds a new adapter, so the list always reflects the latest reply
                // rather than being patched in place.
                favourite_video_recycle.setAdapter(favouriteVideoAdapter);
            }

            @Override
            public void onFailure(retrofit2.Call<VideoResponse> call, Throwable t) {
            }
        });
    }
}
