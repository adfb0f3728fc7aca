/*
 * Fetches search results for the fragment and reports them through loadResult, loadMoreResult and
 * updateSelectedData. The first page zips five requests and merges the quotes, users, pf and sta
 * lists into one NewsBean. Each non-empty list becomes one item, and the first item whose type
 * lies outside the section types is then restyled. getSearchResult fetches a single numbered page
 * instead. Every request runs on RxSchedulers and is tied to the view's lifecycle through
 * bindToLife.
 */
package ai.tick.www.etfzhb.info.ui.search;

import ai.tick.www.etfzhb.info.bean.ChannelBean;
import ai.tick.www.etfzhb.info.bean.NewsBean;
import ai.tick.www.etfzhb.info.bean.PfSearchBean;
import ai.tick.www.etfzhb.info.bean.ResultBean;
import ai.tick.www.etfzhb.info.bean.StaSearchBean;
import ai.tick.www.etfzhb.info.bean.StockBean;
import ai.tick.www.etfzhb.info.bean.UserSearchBean;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.NewsApi;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import com.blankj.utilcode.util.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchSummaryPresenter extends
        BasePresenter<SearchSummaryContract.View>
        implements SearchSummaryContract.Presenter {

    private static final String TAG = "NewsPresenter";
    NewsApi newsApi;
    SysApi sysApi;

    @Inject
    public SearchSummaryPresenter(NewsApi newsApi, SysApi sysApi) {
        this.newsApi = newsApi;
        this.sysApi = sysApi;
    }

    @Override
    public void getSearchResult(String keyword, int flag, int page) {
        String uid = UUIDUtils.getUID();
        if (mView == null) return;
        newsApi.searchflag(uid, keyword, flag, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        if (mView == null) return;
                        // Pages above 1 append through loadMoreResult, and page 1 or lower
                        // replaces through loadResult. Failures send null down the same path; for
                        // example, a failed page 3 calls loadMoreResult(null).
                        if (page > 1) {
                            mView.loadMoreResult(newsBean);
                        } else {
                            mView.loadResult(newsBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mView == null) return;
                        if (page > 1) {
                            mView.loadMoreResult(null);
                        } else {
                            mView.loadResult(null);
                        }
                    }
                });
    }

    //搜索综合接口第一页使用，用于合并数据
    @Override
    public void getSearchFristResult(String keyword, int flag) {
        if (mView == null) return;

        // An empty logged UID selects the pf, sta and user calls that take no token. Otherwise the
        // token and UID are sent with them. Quotes always get the logged UID and the number 8.
        String loggedUID = UUIDUtils.getLoggedUID();
        String token = AuthUitls.getToken();
        Observable<List<StockBean>> quotes = sysApi.searchQuotes(loggedUID, keyword, 8);
        Observable<List<PfSearchBean>> pf;
        Observable<List<StaSearchBean>> sta;
        Observable<List<UserSearchBean>> stockUserList;
        if (ObjectUtils.isEmpty(loggedUID)) {
            pf = sysApi.searchPf(keyword);
            sta = sysApi.searchSta(keyword);
            stockUserList = sysApi.searchUser(keyword);
        } else {
            pf = sysApi.searchPf(token, keyword, loggedUID);
            sta = sysApi.searchSta(token, loggedUID, keyword);
            stockUserList = sysApi.searchUser(token,loggedUID,keyword);
        }

        // zip waits for all five sources and emits one combined value. If any source fails, the
        // chain fails and the view receives loadResult(null).
        Observable.zip(newsApi.searchFollow(loggedUID, keyword, 1, 3), quotes, pf, sta, stockUserList, new Function5<ChannelBean, List<StockBean>, List<PfSearchBean>, List<StaSearchBean>,List<UserSearchBean>, NewsBean>() {
            @Override
            public NewsBean apply(ChannelBean newsBean, List<StockBean> stockBeans, List<PfSearchBean> pfs, List<StaSearchBean> stavBeans,List<UserSearchBean> stockUserList) throws Exception {
                NewsBean result = new NewsBean();
                // position marks where the next section goes, which keeps the order stocks, users,
                // pf, sta. For example, with empty quotes and users, two pf and five sta, the
                // result is [pf item (style 6), sta item (style 8, first three)] with total 2.
                int position = 0;
                if (!ObjectUtils.isEmpty(stockBeans)) {
                    NewsBean.PostsBean bean = new NewsBean.PostsBean();
                    bean.setStocks(ObjectUtils.isEmpty(stockBeans) ? new ArrayList<>() : stockBeans);
                    bean.style = 5;

                    List<NewsBean.PostsBean> posts = new ArrayList<>();
                    posts.add(0, bean);
                    result.setData(posts);
                    result.setTotal(result.getTotal() + 1);
                    position++;
                }

                //发现人
                if (!ObjectUtils.isEmpty(stockUserList)){
                    NewsBean.PostsBean bean = new NewsBean.PostsBean();
                    bean.setUsers(ObjectUtils.isEmpty(stockUserList) ? new ArrayList<>() : stockUserList);
                    bean.style = 10;
                    // Reuses the list started by an earlier section, or starts a new one if no
                    // earlier section added one.
                    List<NewsBean.PostsBean> posts = ObjectUtils.isEmpty(result.getData()) ? new ArrayList<>() : result.getData();
                    posts.add(position, bean);
                    result.setData(posts);
                    result.setTotal(result.getTotal() + 1);
                    position++;
                }

                if (!ObjectUtils.isEmpty(pfs)) {
                    NewsBean.PostsBean bean = new NewsBean.PostsBean();
                    pfs = ObjectUtils.isEmpty(pfs) ? new ArrayList<>() : pfs;
                    // Lists longer than three are cut to their first three through a subList view.
                    bean.setPf(pfs.size() > 3 ? pfs.subList(0, 3) : pfs);
                    bean.style = 6;

                    List<NewsBean.PostsBean> posts = (ObjectUtils.isEmpty(result.getData()) ? new ArrayList<>() : result.getData());
                    posts.add(position, bean);
                    result.setData(posts);
                    result.setTotal(result.getTotal() + 1);
                    position++;
                }

                if (!ObjectUtils.isEmpty(stavBeans)) {
                    NewsBean.PostsBean bean = new NewsBean.PostsBean();
                    stavBeans = ObjectUtils.isEmpty(stavBeans) ? new ArrayList<>() : stavBeans;
                    bean.setSta(stavBeans.size() > 3 ? stavBeans.subList(0, 3) : stavBeans);
                    bean.style = 8;

                    List<NewsBean.PostsBean> posts = (ObjectUtils.isEmpty(result.getData()) ? new ArrayList<>() : result.getData());
                    posts.add(position, bean);
                    result.setData(posts);
                    // This is the last section, so position is not advanced.
                    result.setTotal(result.getTotal() + 1);
                }

                return result;
            }
        }).map(new Function<NewsBean, NewsBean>() {
            @Override
            public NewsBean apply(NewsBean newsBean) throws Exception {
                // Runs only when there is data and a positive total. The first item whose type is
                // none of 2, 5, 6, 8 and 10 is restyled, and isFirst then stops any later item
                // from changing.
                if (newsBean != null && newsBean.getData() != null && newsBean.getTotal() > 0) {
                    boolean isFirst = true;
                    for (int i = 0; i < newsBean.getData().size(); i++) {
                        NewsBean.PostsBean bean = newsBean.getData().get(i);
                        //第一条正常资讯要转换动态展示样式
                        if (isFirst && !(bean.getItemType() == 2 || bean.getItemType() == 5 || bean.getItemType() == 6 || bean.getItemType() == 8 || bean.getItemType() == 10)){
                            setNewStyle(bean);
                            newsBean.getData().set(i, bean);
                            isFirst = false;
                        }
                    }
                }
                return newsBean;
            }

            private void setNewStyle(NewsBean.PostsBean bean) {
                //设置新样式
                switch (bean.getItemType()) {
                    case 0:
                        bean.style = 3;
                        break;
                    case 1:
                        bean.style = 4;
                        break;
                }
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        if (mView == null) return;
                        mView.loadResult(newsBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mView == null) return;
                        mView.loadResult(null);
                    }
                });
    }

    @Override
    public void updateSelectedByCode(String symbol, int selected,String extids) {
        if (mView == null) return;
        String token = AuthUitls.getToken();
        String uid = UUIDUtils.getLoggedUID();
        // selected carries the event's type through to the server, and the answer goes to
        // updateSelectedData, or null on failure.
        sysApi.selecteOp(token, uid, symbol, selected,extids)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        mView.updateSelectedData(resultBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.updateSelectedData(null);
                    }
                });
    }

    @Override
    public void getData(String keyword, int flag, int pageNum) {
        //搜索返回
        if (pageNum == 1) {
            // Any page number other than 1 sends no request.
            getSearchFristResult(keyword, flag);
        }
    }

    @Override
    public void getData(String keyword, int flag) {
        // Only flag 1 sends a request, and the merged search then receives 0 as its flag.
        if (flag == 1) {
            getSearchFristResult(keyword, 0);
        }
    }
}
