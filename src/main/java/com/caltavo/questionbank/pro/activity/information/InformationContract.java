/*
 * Pairs the information screen's view and presenter: the presenter starts four requests and
 * reports each success to the matching view callback.
 */
package com.caltavo.questionbank.pro.activity.information;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

import java.io.File;

public interface InformationContract {

  interface View extends BaseView {

    /**
     * Each result callback receives the unparsed JSON body as a string.
     */
    void uploadHeadPicResult(String response);

    void unbindResult(String response);

    void regOnLoginResult(String response);

    void studentLoginOutResult(String response);
  }

  interface Presenter extends BasePresenter<InformationContract.View> {

    void uploadHeadPic(int userId, File file);

    void appTripleUnbind(int uId, int platformtype);

    void appTripleRegOnLogin(
        String openid, String headimgurl, String nickname, String sex, int platformtype);

    void studentLoginOut();
  }
}
