/*
 * Fetches strategy rankings for MainRankStyContract views. getData(type) and getFolData each make
 * one request and pass the StrategyList, or null on failure, to loadStrategyData. getData()
 * instead starts five requests and waits for all of them. It packs the lists into one MainStRank
 * tagged by code and passes it to loadData.
 */
package ai.tick.www.etfzhb.info.ui.main;

import ai.tick.www.etfzhb.info.bean.MainStRank;
import ai.tick.www.etfzhb.info.bean.StrategyList;
import ai.tick.www.etfzhb.info.net.BaseObserver;
import ai.tick.www.etfzhb.info.net.RxSchedulers;
import ai.tick.www.etfzhb.info.net.SysApi;
import ai.tick.www.etfzhb.info.ui.base.BasePresenter;
import ai.tick.www.etfzhb.utils.AuthUitls;
import ai.tick.www.etfzhb.utils.UUIDUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainRankStyPresenter  extends BasePresenter<MainRankStyContract.View>
    implements MainRankStyContract.Presenter {

  private static final String TAG = "NewsPresenter";

  SysApi sysApi;


  @Inject
  public MainRankStyPresenter(SysApi sysApi) {
    this.sysApi = sysApi;
  }



  @Override
  public void getData(int type) {
    if (mView == null) {
      return;
    }

    // Only the uid is sent for a single ranking; no token is read.
    String uid = UUIDUtils.getLoggedUID();

    sysApi.strank(uid,type)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<StrategyList>() {

          @Override
          public void onSuccess(StrategyList response) {
            mView.loadStrategyData(response);
          }

          @Override
          public void onFail(Throwable e) {
            mView.loadStrategyData(null);
          }
        });
  }





  @Override
  public void getFolData() {
    if (mView == null) {
      return;
    }
    String uid = UUIDUtils.getLoggedUID();
    String token = AuthUitls.getToken();

    // The hot list arguments 5 and 1 are fixed here.
    sysApi.strategyHot(token, uid, 5, 1)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<StrategyList>() {

          @Override
          public void onSuccess(StrategyList response) {
            mView.loadStrategyData(response);
          }

          @Override
          public void onFail(Throwable e) {
            mView.loadStrategyData(null);
          }
        });
  }



  @Override
  public void getData() {
    if (mView == null) {
      return;
    }
    String uid = UUIDUtils.getLoggedUID();
    String token = AuthUitls.getToken();

    Observable<StrategyList> strategyListObservable1 = sysApi.strank(uid, 1);
    Observable<StrategyList> strategyListObservable2 = sysApi.strank(uid, 2);

    Observable<StrategyList> strategyListObservable4 = sysApi.strank(uid, 3);
    Observable<StrategyList> strategyListObservable5 = sysApi.strategyHot(token, uid, 5, 1);
    Observable<StrategyList> strategyListObservable6 = sysApi.strank(uid, 4);
    // zip emits only after all five requests have answered, and an error from any one fails the
    // whole result, so a single failed ranking leads to loadData(null).
    Observable<MainStRank> objectObservable = Observable.zip(
        strategyListObservable1, strategyListObservable2,
        strategyListObservable4, strategyListObservable5, strategyListObservable6, (s1, s2, s3, s4, s6) -> {

          MainStRank stRank = new MainStRank();
          List<MainStRank.Item> list = new ArrayList<>();
          // Rankings 1, 2 and 3 keep their own number as tag. Below, the hot list is tagged 5 and
          // ranking 4 is tagged 4.
          list.add(new MainStRank.Item(1, s1));
          list.add(new MainStRank.Item(2, s2));
          list.add(new MainStRank.Item(3, s3));
          list.add(new MainStRank.Item(5, s4));
          // Ranking 4 is always requested but added only when AuthUitls.isQz() is true, so the
          // list holds four or five items.
          if(AuthUitls.isQz()) {
            list.add(new MainStRank.Item(4, s6));
          }
          stRank.setItem(list);
          return stRank;
        });
    objectObservable
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserver<MainStRank>() {

          @Override
          public void onSuccess(MainStRank stRank) {
            mView.loadData(stRank);
          }

          @Override
          public void onFail(Throwable e) {
            mView.loadData(null);
          }
        });

  }

}
