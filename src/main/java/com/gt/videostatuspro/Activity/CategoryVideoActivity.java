/*
 * Shows one category's latest videos in a two-column grid. onCreate titles the screen from
 * cat_name, builds the API service and posts LATEST_VIDEO_LIST_BY_CATEGORY with cat_id. The reply
 * arrives on the main looper and fills the grid. The grid gets its layout manager and adapter only
 * in onResponse, so it shows nothing until the reply comes. Blank beans are slipped into the
 * reply's list before the adapter sees it, so adapter positions count those rows too.
 */
package com.gt.videostatuspro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gt.videostatuspro.Adapters.VideoAdapter;
import com.gt.videostatuspro.R;
import com.gt.videostatuspro.Response.VideoResponse;
import com.gt.videostatuspro.Retrofit.ApiClient;
import com.gt.videostatuspro.Retrofit.ApiInterface;
import com.gt.videostatuspro.Utils.SpacesItemDecoration;
import com.gt.videostatuspro.Utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The latest videos of one category, started with the extras cat_id and cat_name.
 */
public class CategoryVideoActivity extends AppCompatActivity {
    RecyclerView category_video_recycle;
    ApiInterface apiService;
    VideoAdapter videoAdapter;
    private List<VideoResponse.RESPONSECONTENTBean> video_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_video);
        setTitle(getIntent().getStringExtra("cat_name"));
        category_video_recycle = findViewById(R.id.category_video_recycle);
        category_video_recycle.addItemDecoration(new SpacesItemDecoration(Utils.dpToPx(5, this)));
        apiService = ApiClient.getClient().create(ApiInterface.class);
        Call_VIDEO_API(getIntent().getStringExtra("cat_id"));
    }

    private void Call_VIDEO_API(String cat_id) {
        Call<VideoResponse> call = apiService.VIDEOS_BY_CATEGORY("LATEST_VIDEO_LIST_BY_CATEGORY", cat_id);
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                video_list = response.body().getRESPONSE_CONTENT();
                // A blank bean at every tenth index, where the adapter shows an ad row.
                for (int i = 0; i <= video_list.size(); i += 10) {
                    // The bound is rechecked against the growing size. So 25 videos get blanks at
                    // 0, 10 and 20 (28 rows), and 3 videos get one (4 rows). 9 videos get one at 0
                    // and one at the end (11 rows), and an empty reply still yields one blank row.
                    video_list.add(i, new VideoResponse.RESPONSECONTENTBean());
                }
                videoAdapter = new VideoAdapter(CategoryVideoActivity.this, video_list);
                category_video_recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                category_video_recycle.setAdapter(videoAdapter);
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
            }
        });
    }
}
