/*
 * Links the nickname screen to its presenter. The activity calls updateNickName and uploadPic with
 * the login token and user id. The presenter answers through loadResult, which carries a user or
 * an error bean, and through loadPicResult.
 */
package ai.tick.www.etfzhb.ui.user;

import ai.tick.www.etfzhb.info.bean.ErrorBean;
import ai.tick.www.etfzhb.info.bean.UserBean;
import ai.tick.www.etfzhb.info.ui.base.BaseContract;

import java.io.File;

public interface  SetNickNameContract {
    public interface Presenter extends BaseContract.BasePresenter<SetNickNameContract.View> {
        //更新昵称
        public void updateNickName(String token, String id, String nickName);
        //上传头像
        public void uploadPic(String token, String id, File pic);


    }

    public interface View extends BaseContract.BaseView {
        //更新资料
        void loadResult(UserBean bean, ErrorBean errorBean);
        //上传头像结果
        void loadPicResult(UserBean bean);


    }
}
