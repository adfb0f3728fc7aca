/*
 * Declares typed calls for the news, channel, search, favourite and course features and forwards
 * each one to a NewsApiService it wraps. Most methods pass their arguments straight through and
 * return the service's Observable unchanged. Some fix values the caller never sees, such as page
 * sizes of 15 or 5 and the numeric type and flag codes for search. The two search-list methods
 * build a sectioned list instead: a title row followed by one row per comma-separated keyword,
 * taken from the server for hot searches or from the local cache for history. Only one shared
 * instance is meant to be reached, through getInstance.
 */
package ai.tick.www.etfzhb.info.net;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.ChannelInfoBean;
import ai.tick.www.etfzhb.info.bean.CourseBean;
import ai.tick.www.etfzhb.info.bean.CourseInfoBean;
import ai.tick.www.etfzhb.info.bean.FollowBean;
import ai.tick.www.etfzhb.info.bean.KeywordSection;
import ai.tick.www.etfzhb.info.bean.KeywordsBean;
import ai.tick.www.etfzhb.info.bean.MySection;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.ShowMenuBean;
import ai.tick.www.etfzhb.utils.CacheTools;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class NewsApi {

    /**
     * Filled by the first getInstance call and returned by every later one.
     */
    public static NewsApi sInstance;
    private NewsApiService mService;
    public static final String TYPE_REC = "get_rec";
    public static final String TYPE_FOLLOW = "get_follow";
    public static final String TYPE_MYCODE = "get_mycode";
    public static final String TYPE_HOT = "get_hot";
    public static final String TYPE_STUDY = "get_course";

    /**
     * Has no members, and with SOURCE retention it is dropped at compile time, so it is not kept
     * in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public NewsApi(NewsApiService service) {
        mService = service;
    }

    /**
     * The service given on the first call is the one kept; later calls ignore their argument and
     * return that same instance. The constructor is public, so other instances can still be
     * created directly.
     */
    public static NewsApi getInstance(NewsApiService service) {
        if(sInstance == null) {
            sInstance = new NewsApi(service);
        }
        return sInstance;
    }

    public Observable<NewsBean> getRecommendNews(String uid, int page) {
        return mService.getRecommendNews(uid, page);
    }

    public Observable<NewsBean> getFollowNews(String uid, int page) {
        return mService.getFollowNews(uid, page);
    }

    public Observable<NewsBean> getMycodeNews(String uid, int page) {
        return mService.getMycodeNews(uid, page);
    }

    public Observable<NewsBean> getMainRecNews(String uid) {
        return mService.getMainRecNews(uid);
    }

    public Observable<NewsBean> getHotNews(String uid, int page) {
        return mService.getHotNews(uid, page);
    }

    public Observable<NewsBean> getStudy(String uid, int page) {
        return mService.getStudy(uid, page);
    }

    public Observable<NewsBean> getMainHotNews(String uid) {
        return mService.getMainHotNews(uid);
    }

    public Observable<ChannelBean> getIndexChannels(String uid) {
        return mService.getIndexChannels(uid);
    }

    public Observable<NewsBean> getMainStudyNews(String uid) {
        return mService.getMainStudyNews(uid);
    }

    public Observable<ChannelBean> getInfoRecChannels(String uid) {
        return mService.getInfoRecChannels(uid);
    }

    public Observable<ChannelInfoBean> getChannelDetail(String uid, String cid, int page) {
        return mService.getChannelDetail(uid, cid, page);
    }

    /**
     * Adds a "type" query parameter to the same column_info.php request that the three-argument
     * overload sends.
     */
    public Observable<ChannelInfoBean> getChannelDetail(String uid, String cid,String type,int page) {
        return mService.getChannelDetail(uid, cid,type, page);
    }

    public Observable<FollowBean> postChannelFollow(String uid, String cid, String follow) {
        return mService.postChannelFollow(uid, cid, follow);
    }

    /**
     * Fixes the page size at 15; use the three-argument overload below to choose another size.
     */
    public Observable<ChannelBean> getMyFollow(String uid, int page) {
        return mService.getMyFollow(uid, page,15);
    }

    public Observable<NewsBean> getMyFav(String uid, int page) {
        return mService.getMyFav(uid, page,15);
    }

    public Observable<ChannelBean> getMyFollow(String uid, int page, int num) {
        return mService.getMyFollow(uid, page, num);
    }

    /**
     * Uses the four-argument service search, which always sends type=1 and no flag parameter.
     */
    public Observable<NewsBean> search(String uid, String keyWord, int page) {
        return mService.search(uid, keyWord, 1, page);
    }

    /**
     * Sends the caller's flag with type fixed at 1.
     */
    public Observable<NewsBean> searchflag(String uid, String keyWord,int flag, int page) {
        return mService.search(uid, keyWord, flag,1, page);
    }

    /**
     * Sends flag=2 and type=1; searchOfStock below differs only in sending flag=1.
     */
    public Observable<NewsBean> searchOfIndex(String uid, String keyWord, int page) {
        return mService.search(uid, keyWord, 2, 1, page);
    }

    public Observable<NewsBean> searchOfStock(String uid, String keyWord, int page) {
        return mService.search(uid, keyWord, 1, 1, page);
    }

    /**
     * Hits the same search.php with type=2, but the result is read as a ChannelBean rather than a
     * NewsBean.
     */
    public Observable<ChannelBean> searchFollow(String uid, String keyWord, int page) {
        return mService.searchFollow(uid, keyWord, 2, page);
    }

    public Observable<ChannelBean> searchFollow(String uid, String keyWord, int page, int num) {
        return mService.searchFollow(uid, keyWord, 2, page, num);
    }

    /**
     * 获取热门搜索列表，并转换为分组列表
     */
    public Observable<List<MySection>> searchHotList(String uid) {
        Observable<KeywordsBean> beanObservable = mService.searchHotList(uid);
        // Returns null rather than an Observable when the service returns null, so callers must
        // check before subscribing; otherwise each emitted KeywordsBean becomes exactly one
        // sectioned list.
        return beanObservable == null ? null : beanObservable.flatMap(new Function<KeywordsBean, ObservableSource<List<MySection>>>() {
            @Override
            public ObservableSource<List<MySection>> apply(KeywordsBean keywordsBean) throws Exception {
                // A null bean still yields a list holding only the "热门搜索" title row. Words
                // "ETF,黄金" give three rows: the title, then "ETF", then "黄金".
                return Observable.just(keywordsBean != null ? toMySection(keywordsBean.getWords(), "热门搜索", false, false) : toMySection(null, "热门搜索", false, false));
            }
        });
    }

    public Observable<List<MySection>> searchhistoryList(String uid) {
        CacheUtils instance = CacheTools.getInstance();
        // Reads the comma-joined "keywords" string from the shared cache and passes true for both
        // hide flags, unlike the hot list. It returns null when no cache instance exists.
        return instance == null ? null : Observable.just(toMySection(instance.getString("keywords"), "搜索历史", true, true));
    }

    /**
     * Always puts the title row first, so an empty or null keyword string yields a one-element
     * list.
     */
    private List<MySection> toMySection(String keywords, String sectionTitle, boolean sectionHide, boolean keywordHide) {
        List<MySection> list = new ArrayList<>();
        list.add(new MySection(true, sectionTitle, sectionHide));
        if(TextUtils.isEmpty(keywords)){
            return list;
        }
        // String.split keeps empty entries in the middle but drops trailing ones. "a,,b," becomes
        // rows "a", "", "b"; ",a" starts with an empty row.
        for(String name:keywords.split(",")){
            KeywordSection keywordSection = new KeywordSection(null, name, keywordHide);
            list.add(new MySection(keywordSection));
        }
        return list;
    }

    /**
     * The articles argument goes out as the "url" query parameter; articleFav below does the same.
     */
    public Observable<ResultBean> adminOp(String uid,int op,String articles) {
        return mService.adminOp(uid,op,articles);
    }

    public Observable<ResultBean> articleFav(String uid,int fav,String articles) {
        return mService.articleFav(uid,fav,articles);
    }

    /**
     * Fixed page size of 15.
     */
    public Observable<CourseBean> getCourseVip(String uid, int page) {
        return mService.coursevip(uid, page,15);
    }

    public Observable<ShowMenuBean> showMenu(String uid) {
        return mService.showMenu(uid);
    }

    /**
     * trainId is sent under the "type" query key, with a fixed page size of 15.
     */
    public Observable<CourseInfoBean> getCourseInfo(String uid, String course_id,String trainId, int page) {
        return mService.courseinfo(uid, course_id,trainId, page,15);
    }

    /**
     * Fixed page size of 5.
     */
    public Observable<CourseInfoBean> coursenews(String uid, int page) {
        return mService.coursenews(uid, page,5);
    }

    public Observable<FollowBean> courseFollow(String uid, String cid, String follow) {
        return mService.courseFollow(uid, cid, follow);
    }
}
