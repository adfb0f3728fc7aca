/*
 * Declares the HTTP GET calls for news lists, channels, search, favourites, admin actions and
 * courses as a Retrofit interface. Each path is relative and has no leading slash, so it is
 * appended to the client's base URL. Every argument becomes a query-string parameter under the
 * name in its @Query annotation. Some Java overloads share one endpoint and differ only in which
 * extra parameters they add, and search.php is read as either a news list or a channel list
 * depending on the method used.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.bean.KeywordsBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsApiService {

    @GET("info_rec_list.php")
    Observable<NewsBean> getRecommendNews(@Query("uid") String uid, @Query("page") int page);

    @GET("info_myfollow_list.php")
    Observable<NewsBean> getFollowNews(@Query("uid") String uid, @Query("page") int page);

    @GET("info_mycode_list.php")
    Observable<NewsBean> getMycodeNews(@Query("uid") String uid, @Query("page") int page);

    /**
     * The index_ endpoints take only uid and have no page parameter, unlike the info_ lists above.
     */
    @GET("index_rec_list.php")
    Observable<NewsBean> getMainRecNews(@Query("uid") String uid);

    @GET("info_hot_list.php")
    Observable<NewsBean> getHotNews(@Query("uid") String uid, @Query("page") int page);

    @GET("info_study_list.php")
    Observable<NewsBean> getStudy(@Query("uid") String uid, @Query("page") int page);

    @GET("index_hot_list.php")
    Observable<NewsBean> getMainHotNews(@Query("uid") String uid);

    @GET("index_column.php")
    Observable<ChannelBean> getIndexChannels(@Query("uid") String uid);

    @GET("index_study_list.php")
    Observable<NewsBean> getMainStudyNews(@Query("uid") String uid);

    @GET("info_rec_column.php")
    Observable<ChannelBean> getInfoRecChannels(@Query("uid") String uid);

    /**
     * The two overloads call the same endpoint; the second adds a "type" parameter between
     * column_id and page.
     */
    @GET("column_info.php")
    Observable<ChannelInfoBean> getChannelDetail(@Query("uid") String uid, @Query("column_id") String cid, @Query("page") int page);

    @GET("column_info.php")
    Observable<ChannelInfoBean> getChannelDetail(@Query("uid") String uid, @Query("column_id") String cid,@Query("type") String type, @Query("page") int page);

    /**
     * Follow changes go out as a GET request, with the follow value in the query string.
     */
    @GET("column_follow.php")
    Observable<FollowBean> postChannelFollow(@Query("uid") String uid, @Query("column_id") String cid, @Query("follow") String follow);

    /**
     * page and num together select one slice of results; NewsApi passes num=15 unless the caller
     * gives a size.
     */
    @GET("my_follow.php")
    Observable<ChannelBean> getMyFollow(@Query("uid") String uid, @Query("page") int page, @Query("num") int num);

    @GET("my_fav.php")
    Observable<NewsBean> getMyFav(@Query("uid") String uid, @Query("page") int page, @Query("num") int num);

    /**
     * The four search variants share this path. The first sends no flag, the second adds flag, and
     * the last two read the reply as a ChannelBean, with the final one also sending num.
     */
    @GET("search.php")
    Observable<NewsBean> search(@Query("uid") String uid, @Query("keyword") String keyWord, @Query("type") int type, @Query("page") int page);

    @GET("search.php")
    Observable<NewsBean> search(@Query("uid") String uid, @Query("keyword") String keyWord, @Query("flag") int flag,@Query("type") int type, @Query("page") int page);

    @GET("search.php")
    Observable<ChannelBean> searchFollow(@Query("uid") String uid, @Query("keyword") String keyWord, @Query("type") int type, @Query("page") int page);

    @GET("search.php")
    Observable<ChannelBean> searchFollow(@Query("uid") String uid, @Query("keyword") String keyWord, @Query("type") int type, @Query("page") int page, @Query("num") int num);

    /**
     * The reply's words field holds the keywords as one comma-separated string, which NewsApi
     * splits into rows.
     */
    @GET("search_hot_list.php")
    Observable<KeywordsBean> searchHotList(@Query("uid") String uid);

    //管理员文章操作
    @GET("admin_op.php")
    Observable<ResultBean> adminOp(@Query("uid") String uid, @Query("op") int op, @Query("url") String url);

    //收藏/取消收藏
    @GET("article_fav.php")
    Observable<ResultBean> articleFav(@Query("uid") String uid, @Query("fav") int fav, @Query("url") String url);

    @GET("course_vip.php")
    Observable<CourseBean> coursevip(@Query("uid") String uid,@Query("page") int page,@Query("num") int num);

    @GET("show_menu.php")
    Observable<ShowMenuBean> showMenu(@Query("uid") String uid);

    /**
     * The "type" parameter carries the trainId that NewsApi passes in.
     */
    @GET("course_info.php")
    Observable<CourseInfoBean> courseinfo(@Query("uid") String uid,@Query("course_id") String course_id,@Query("type") String type, @Query("page") int page,@Query("num") int num);

    //课程最新
    @GET("course_vip_new.php")
    Observable<CourseInfoBean> coursenews(@Query("uid") String uid,@Query("page") int page,@Query("num") int num);

    //关注课程
    @GET("course_follow.php")
    Observable<FollowBean> courseFollow(@Query("uid") String uid,@Query("course_id") String course_id,@Query("follow") String follow);
}
