/*
 * Declares the app's server calls for Retrofit. Each call sends a form-encoded POST whose "action"
 * field tells the endpoint what to do, and the paths are relative names taken from AppConfig.
 * Callers get a Call and choose when to run it, as the fragments do with enqueue.
 */
package com.gt.videostatuspro.Retrofit;

import com.gt.videostatuspro.Response.CategoryResponse;
import com.gt.videostatuspro.Response.ReportResponse;
import com.gt.videostatuspro.Response.TrendingResponse;
import com.gt.videostatuspro.Response.VersionResponse;
import com.gt.videostatuspro.Response.VideoResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * Both fragments use this one method, passing LATEST_VIDEO_LIST or POPULAR_VIDEO_LIST as the
     * action.
     */
    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<VideoResponse> POPULAR_VIDEOS(
            @Field("action") String action);

    @FormUrlEncoded
    @POST(AppConfig.CATEGORY)
    Call<CategoryResponse> CATEGORY_LIST(
            @Field("action") String action);

    /**
     * Many methods share the VIDEO path, so the action value alone separates listing, download,
     * share, view and like requests there.
     */
    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<VideoResponse> VIDEOS_BY_CATEGORY(
            @Field("action") String action,
            @Field("cat_id") String cat_id);

    @FormUrlEncoded
    @POST(AppConfig.UTIL)
    Call<TrendingResponse> TRENDING(
            @Field("action") String action);

    @FormUrlEncoded
    @POST(AppConfig.VERSION)
    Call<VersionResponse> GET_NEW_VERSION(
            @Field("action") String action);

    @FormUrlEncoded
    @POST(AppConfig.REPORT)
    Call<ReportResponse> ADD_BUG_REPORT(
            @Field("action") String action,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("problem") String problem);

    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<ReportResponse> VIDEOS_DOWNLOAD(
            @Field("action") String action,
            @Field("video_id") String video_id);

    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<ReportResponse> VIDEOS_SHARE(
            @Field("action") String action,
            @Field("video_id") String video_id);

    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<ReportResponse> VIDEOS_VIEW(
            @Field("action") String action,
            @Field("video_id") String video_id);

    /**
     * Overloaded by arity: this three-field form returns ReportResponse, while the two-field form
     * below returns a video list.
     */
    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<ReportResponse> VIDEOS_LIKE(
            @Field("action") String action,
            @Field("status") String status,
            @Field("video_id") String video_id);

    /**
     * Sends like_list and gets video entries back, unlike the status-changing overload above.
     */
    @FormUrlEncoded
    @POST(AppConfig.VIDEO)
    Call<VideoResponse> VIDEOS_LIKE(
            @Field("action") String action,
            @Field("like_list") String like_list);


    /**
     * Posts the value under the token_no key to the TOKEN_COLLECT path.
     */
    @FormUrlEncoded
    @POST(AppConfig.TOKEN_COLLECT)
    Call<ReportResponse> TOKEN_COLLECT(
            @Field("action") String action,
            @Field("token_no") String token_no);
}
