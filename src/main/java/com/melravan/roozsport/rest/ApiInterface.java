/*
 * Declares the Retrofit endpoints used for matches, standings, news, comments, ads, users,
 * versions and newspapers. Each method becomes an HTTP request whose path pieces, query values and
 * headers come from its parameters, with the relative path resolved against the Retrofit
 * instance's base URL. Each call returns a Call, and the request is sent only when that Call is
 * executed or enqueued. The Gson converter turns the body into the declared model or into a raw
 * JsonObject or JsonArray. Query strings written into a path are sent on every request, and @Query
 * parameters are added after them.
 */
package com.melravan.roozsport.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melravan.roozsport.model.AdsModel;
import com.melravan.roozsport.model.CommentParentModel;
import com.melravan.roozsport.model.CommentPostModel;
import com.melravan.roozsport.model.EventModel;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.model.OttModel;
import com.melravan.roozsport.model.ParentCommentReplyModel;
import com.melravan.roozsport.model.ParentCompetitionModel;
import com.melravan.roozsport.model.ParentGroupModel;
import com.melravan.roozsport.model.ParentLineupModel;
import com.melravan.roozsport.model.ParentMatchModel;
import com.melravan.roozsport.model.ParentNewsDetailModel;
import com.melravan.roozsport.model.ParentNewsModel;
import com.melravan.roozsport.model.ParentNewsPaperModel;
import com.melravan.roozsport.model.ParentRoundModel;
import com.melravan.roozsport.model.ParentScheduleModel;
import com.melravan.roozsport.model.ParentSeasonModel;
import com.melravan.roozsport.model.ParentStandingModel;
import com.melravan.roozsport.model.ParentStatModel;
import com.melravan.roozsport.model.ParentTeamModel;
import com.melravan.roozsport.model.ProductVersionModel;
import com.melravan.roozsport.model.RegisterModel;
import com.melravan.roozsport.model.UserLoginModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("sport/matches?limit=20")
    Call<ParentMatchModel> requestMatches(@Query("date") String matchDate, @Query("competition") String competitionsList, @Query("season") String season, @Query("round") String round,
                                          @Query("status") List<String> matchStatusList, @Query("calculate_return") boolean calculateReturns, @Query("stage") int stageId,
                                          @Query("page") int page);

    @GET("sport/matches/{match-id}")
    Call<MatchModel> requestMatchDetail(@Path("match-id") int matchId);

    @GET("sport/stages/{stage-id}/groups")
    Call<ParentGroupModel> requestGroups(@Path("stage-id") int stageId);

    /**
     * The int is substituted directly into the path, so passing 0 requests sport/standings/0.
     */
    @GET("sport/standings/{standing-id}")
    Call<ParentStandingModel> requestStandings(@Path("standing-id") int standingId);

    /**
     * Unlike requestSeasons, the id here is a String. Retrofit URL-encodes it before placing it in
     * the path segment.
     */
    @GET("sport/seasons/{competition-season-id}/rounds")
    Call<ParentRoundModel> requestRounds(@Path("competition-season-id") String compSeasId);

    @GET("sport/seasons/{season-id}")
    Call<ParentSeasonModel> requestSeasons(@Path("season-id") int seasonId);

    /**
     * The response body is a top-level JSON array, decoded into a list of ParentStatModel.
     */
    @GET("sport/matches/{match-id}/stats")
    Call<List<ParentStatModel>> requestMatchStats(@Path("match-id") int matchId);

    @GET("sport/matches/{match-id}/events")
    Call<List<EventModel>> requestMatchEvents(@Path("match-id") int matchId);

    /**
     * Adds a mode query to the call above. Passing null for mode makes Retrofit omit it, which
     * produces the same request as the one-argument form.
     */
    @GET("sport/matches/{match-id}/events")
    Call<List<EventModel>> requestMatchEvents(@Path("match-id") int matchId, @Query("mode") String mode);

    @GET("sport/matches/{match-id}/lineups")
    Call<List<ParentLineupModel>> requestMatchLineups(@Path("match-id") int matchId);

    /**
     * The path already fixes categories=soccer, and each element of the categories list is added
     * as another categories value, so the server receives soccer plus every element. A null
     * cursor, agencies list or important value is left out of the request.
     */
    @GET("sport/news?limit=20&categories=soccer&paging_model=cursor&with_ad=true")
    Call<ParentNewsModel> requestNews(@Query("cursor") String cursorUrl, @Query("categories") List<String> categories,
                                      @Query("agencies") List<String> agencies, @Query("important") String important);

    @GET("sport/news/breaking")
    Call<List<NewsModel>> requestSuggestedNews();

    /**
     * No limit is fixed in this path, unlike requestNews, so the page size is left to the server.
     */
    @GET("sport/news?categories=soccer&paging_model=cursor")
    Call<ParentNewsModel> requestTagNews(@Query("tags") String tag, @Query("cursor") String cursorUrl);

    @GET("news/{news-id}/comments?paging_model=cursor")
    Call<CommentParentModel> requestComments(@Path("news-id") int newsId, @Query("cursor") String cursorUrl);

    /**
     * Sends only the device id header. The overload below also sends an Authorization header.
     */
    @GET("news/{news-id}")
    Call<ParentNewsDetailModel> getNewsDetail(@Path("news-id") int newsId, @Header("X-DEVICE-ID") String token);

    @GET("news/{news-id}")
    Call<ParentNewsDetailModel> getNewsDetail(@Path("news-id") int newsId, @Header("X-DEVICE-ID") String token, @Header("Authorization") String accessToken);

    /**
     * Here the news id is a String, while the GET calls take an int. The converter serializes the
     * CommentPostModel body to JSON, and the response comes back as a raw JsonObject for the
     * caller to read by key.
     */
    @POST("news/{news-id}/comments")
    Call<JsonObject> postComment(@Path("news-id") String newsId, @Header("Authorization") String accessToken,
                                 @Header("X-DEVICE-ID") String deviceId, @Body CommentPostModel body);

    @POST("news/{news-id}/likes")
    Call<JsonObject> likeThisNews(@Path("news-id") int newsId, @Header("X-DEVICE-ID") String token);

    @GET("ads/advertisements")
    Call<List<AdsModel>> requestDetailAds(@Query("product_name") String productName, @Query("platform") String platform, @Query("count") int count);

    /**
     * Pages through the replies to one comment by cursor. Both ids are placed in the path.
     */
    @GET("news/{news-id}/comments/{comment-id}/replies?paging_model=cursor")
    Call<ParentCommentReplyModel> requestCommentReplies(@Path("news-id") int newsId, @Path("comment-id") int commentId,
                                                        @Query("cursor") String cursor);

    /**
     * Both ids are Strings in this call, while requestCommentReplies takes ints for the same path
     * pieces.
     */
    @POST("news/{news-id}/comments/{comment-id}/replies")
    Call<JsonObject> postCommentReply(@Path("news-id") String newsId, @Path("comment-id") String commentId,
                                      @Header("Authorization") String accessToken, @Header("X-DEVICE-ID") String deviceId,
                                      @Body CommentPostModel commentPostModel);
    /**
     * Pages of up to 60 competitions each. pageNum is always sent because it is an int.
     */
    @GET("sport/competitions?limit=60")
    Call<ParentCompetitionModel> requestCompetitions(@Query("page") int pageNum);

    /**
     * competitionList is a single String, so several ids must be joined before the call. A null
     * searchTerm drops the search parameter.
     */
    @GET("sport/teams?limit=20")
    Call<ParentTeamModel> requestTeams(@Query("competition") String competitionList, @Query("search") String searchTerm, @Query("page") int page);

    @GET("sport/users/{user-id}")
    Call<JsonObject> getUserProfile(@Path("user-id") int userId,@Header("Authorization") String accessToken);

    /**
     * Returns a raw JsonObject rather than a typed model, so the caller reads the response fields
     * by key.
     */
    @POST("sport/tokens")
    Call<JsonObject> loginUser(@Body UserLoginModel userLoginModel);

    @POST("sport/users")
    Call<JsonObject> registerUser(@Body RegisterModel registerModel);

    @POST("sport/ott")
    Call<JsonObject> ottRequest(@Body OttModel ottModel);

    @GET("sport/news?limit=20&categories=soccer&paging_model=cursor")
    Call<ParentNewsModel> searchNews(@Query("q") String searchTerm, @Query("cursor") String cursor,
                                     @Query("categories") List<String> categories,
                                     @Query("agencies") List<String> agencies);

    /**
     * The path fixes platform=android. since_version is always sent, even when it is 0.
     */
    @GET("verver/versions?platform=android")
    Call<List<ProductVersionModel>> requestProductVersions(@Query("product_name") String productName, @Query("since_version") int lastProductVersion);

    /**
     * The path fixes the page size at 40 and no page parameter is sent. The int ids are always
     * included, so a 0 is sent for any level that is not meant.
     */
    @GET("sport/matches?limit=40")
    Call<ParentMatchModel> requestTreelikeMatches(@Query("competition") String competitionId, @Query("stage") int stageId, @Query("round") int roundId, @Query("season") int seasonId,
                                                  @Query("calculate_return") boolean calculateReturn);

    @GET("sport/tv-schedules")
    Call<ParentScheduleModel> requestTvSchedules();

    @GET("newspaper-publishers")
    Call<JsonArray> requestPublishers();

    @GET("newspaper-categories")
    Call<JsonArray> requestNewspaperCategories();

    /**
     * The path fixes category=sport, and a non-null category argument adds a second category
     * value. A null publisherId, before, after or cursor is omitted.
     */
    @GET("newspapers?category=sport&limit=30&paging_model=cursor")
    Call<ParentNewsPaperModel> requestNewsPapers(@Query("publisher_id") String publisherId, @Query("category") String category, @Query("before") String before,
                                                 @Query("after") String after, @Query("cursor") String cursorUrl);
    /**
     * categories and agencies are single Strings here, while requestNews takes lists for the same
     * keys.
     */
    @GET("sport/news?has_video=true&limit=20&paging_model=cursor")
    Call<ParentNewsModel> requestVideos(@Query("cursor") String cursor, @Query("categories") String categories, @Query("agencies") String agencies);

    /**
     * Each element of competitionList becomes its own competition parameter. Pages hold up to 100
     * matches, chosen by the page parameter, which is always sent.
     */
    @GET("sport/matches?limit=100")
    Call<ParentMatchModel> requestLiveMatches(@Query("date") String date, @Query("competition") List<String> competitionList, @Query("page") int page);
}
