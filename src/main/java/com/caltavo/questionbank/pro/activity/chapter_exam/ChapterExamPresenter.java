/*
 * Sends the chapter-exam screen's network requests and passes each reply back to the attached
 * view. Every public method follows the same steps: it builds a HashMap of form fields, adds the
 * stored user id (except in getServerTime), logs the map and calls the matching ApiService
 * endpoint. It then ties the subscription to the view's lifecycle through AutoDispose. All methods
 * except addOrCancel show the view's loading indicator while the request runs. All methods except
 * queryQuestion and queryQuestion4 parse the reply as JSON and let its code choose between a view
 * callback, a token or logout dialog, or a toast.
 */
package com.caltavo.questionbank.pro.activity.chapter_exam;

import android.annotation.SuppressLint;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.MyApp;
import com.caltavo.questionbank.base.mvp.BasePAV;
import com.caltavo.questionbank.http.ApiService;
import com.caltavo.questionbank.http.RxSchedulers;
import com.caltavo.questionbank.pro.entity.SaveChapterRecordEntity;
import com.caltavo.questionbank.pro.entity.SaveChapterScoreEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Holds no fields of its own and works only through mView, which it inherits from BasePAV. Every
 * request casts mView to LifecycleOwner while the chain is built, so the view must be attached and
 * must implement LifecycleOwner before any method here is called. Otherwise the call throws a
 * NullPointerException or a ClassCastException on the calling thread instead of reaching onFail.
 */
public class ChapterExamPresenter extends BasePAV<ChapterExamContract.View> implements ChapterExamContract.Presenter {

    /**
     * Has no arguments so Dagger can build the presenter without any dependencies; mView is not
     * set here.
     */
    @Inject
    public ChapterExamPresenter() {
    }

    /**
     * Loads the questions for a level-five id, which is sent under the key "level5" along with
     * status and isVip. Unlike the save methods, this one does not read the reply's code: the
     * whole body text goes to queryQuestionResult, so that view method must handle error replies
     * itself.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryQuestion(int subjectLevelIds, int status, int isVip) {
        Map<String, Object> map = new HashMap<>();
        map.put("level5", subjectLevelIds);
        // The user id is read from SharedPreferencesHelper on each call, so a login change takes
        // effect on the next request without rebuilding the presenter.
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("status", status);
        map.put("isVip", isVip);
        LogUtils.e(map.toString());
        // doOnSubscribe shows the loading indicator when the request starts. doFinally closes it
        // after success, after an error or after disposal, so the indicator is closed on each of
        // these paths. AutoDispose disposes the request at the lifecycle event that matches the
        // one during which it was subscribed.
        MyApp.apiService(ApiService.class)
                .queryQuestion(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // ResponseBody.string() reads the whole body and can be consumed only once, so
                    // the text is kept in data for both the log line and the view callback.
                    String data = responseBody.string();
                    LogUtils.e("===queryQuestion：" + data);
                    mView.queryQuestionResult(data);
                }, throwable -> {
                    // Network errors end up here. So does any exception thrown in the success
                    // handler, because RxJava routes it to this error consumer. The view only
                    // receives onFail, with no detail about the cause.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Works like queryQuestion, but sends the id under "level4" to the queryQuestion4 endpoint.
     * Replies still go to queryQuestionResult, so that callback alone does not show which level
     * was requested.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryQuestion4(int subjectLevelIds, int status, int isVip) {
        Map<String, Object> map = new HashMap<>();
        map.put("level4", subjectLevelIds);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("status", status);
        map.put("isVip", isVip);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .queryQuestion4(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===queryQuestion4：" + data);
                    mView.queryQuestionResult(data);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Saves practice progress for a level-five chapter. The beans list goes into the map as a
     * single value under "userChapterProgressList", and jump is sent unchanged. Success is
     * reported through savePracticeRecordResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveCommonPracticeRecord(int subjectLevelId, int jump, List<SaveChapterRecordEntity.ProgressBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelFiveId", subjectLevelId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("jump", jump);
        map.put("userChapterProgressList", beans);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .saveCommonPracticeRecord(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===saveCommonPracticeRecord：" + data);
                    // The body must be a JSON object with an integer "code". If the key is missing
                    // or is not a number, JSONException is thrown inside this handler and the
                    // request ends in onFail instead of a dialog or toast.
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    // Maps the reply code to an action. Code 1 hands the raw body to the view.
                    // Code -2 opens the token dialog and -3 opens the logout dialog, both on the
                    // view's activity. Any other code shows the "msg" text as a short toast; for
                    // example, {"code":0,"msg":"x"} shows "x". The view callback runs only for
                    // code 1.
                    if (code == 1) {
                        mView.savePracticeRecordResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        // If a non-1 reply has no "msg" string, getString throws and the request
                        // falls through to onFail instead of showing a toast.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Level-four version of saveCommonPracticeRecord. It sends the id as "subjectLevelFourId" to
     * the saveCommonPracticeRecord4 endpoint, and success still goes to savePracticeRecordResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveCommonPracticeRecord4(int subjectLevelId, int jump, List<SaveChapterRecordEntity.ProgressBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelFourId", subjectLevelId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("jump", jump);
        map.put("userChapterProgressList", beans);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .saveCommonPracticeRecord4(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===saveCommonPracticeRecord4：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.savePracticeRecordResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * VIP version of saveCommonPracticeRecord. The progress list is sent under
     * "userVipChapterProgressList", and success goes to saveVipRecordResult instead of
     * savePracticeRecordResult. The code handling is the same.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveVipChapterRecord(int subjectLevelId, int jump, List<SaveChapterRecordEntity.ProgressBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelFiveId", subjectLevelId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("jump", jump);
        map.put("userVipChapterProgressList", beans);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .saveVipChapterRecord(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===saveVipChapterRecord：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.saveVipRecordResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Level-four VIP version. It sends "subjectLevelFourId" with the VIP list key to
     * saveVipChapterRecord4, and success still goes to saveVipRecordResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveVipChapterRecord4(int subjectLevelId, int jump, List<SaveChapterRecordEntity.ProgressBean> beans) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelFourId", subjectLevelId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("jump", jump);
        map.put("userVipChapterProgressList", beans);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .saveVipChapterRecord4(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===saveVipChapterRecord4：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.saveVipRecordResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Submits the totals and the wrong-answer list for a finished level-five chapter, with isVip
     * included. The right, wrong and unanswered counts are sent exactly as given and are not
     * checked against each other here. Success goes to userScoreResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void userChapterScore(int subjectLevelFiveId, int isVip, int rightNum, int wrongNum, int notAnswerNum, List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelFiveId", subjectLevelFiveId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("isVip", isVip);
        map.put("rightNum", rightNum);
        map.put("wrongNum", wrongNum);
        map.put("notAnswerNum", notAnswerNum);
        map.put("userWrongList", userWrongList);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .userChapterScore(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();

                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===userChapterScore：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.userScoreResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Level-four version of userChapterScore. It sends the id as "subjectLevelFourId" to
     * userChapterScore4, and success still goes to userScoreResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void userChapterScore4(int subjectLevelFourId, int isVip, int rightNum, int wrongNum, int notAnswerNum, List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectLevelFourId", subjectLevelFourId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("isVip", isVip);
        map.put("rightNum", rightNum);
        map.put("wrongNum", wrongNum);
        map.put("notAnswerNum", notAnswerNum);
        map.put("userWrongList", userWrongList);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .userChapterScore4(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();

                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===userChapterScore4：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.userScoreResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Fetches a VIP final test by vipEndTestId and status. No level id or isVip is sent. On code
     * 1, the raw body goes to queryVipTestResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void findByVipEndTestId(int status, int vipEndTestId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("status", status);
        map.put("vipEndTestId", vipEndTestId);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .findByVipEndTestId(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===findByVipEndTestId：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.queryVipTestResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Submits a finished VIP final test. The double score, the useTime string, the three counts
     * and the wrong-answer list are sent as given, and success goes to vipTestPapersResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void vipEndTestPapers(double score, int vipEndTestId, String useTime, int rightNum, int wrongNum, int notAnswerNum, List<SaveChapterScoreEntity.UserWrongListBean> userWrongList) {
        // Unlike userChapterScore, this map carries the score itself and no isVip or level id; the
        // test is identified only by vipEndTestId.
        Map<String, Object> map = new HashMap<>();
        map.put("score", score);
        map.put("vipEndTestId", vipEndTestId);
        map.put("userId", SharedPreferencesHelper.getUserId());
        map.put("useTime", useTime);
        map.put("rightNum", rightNum);
        map.put("wrongNum", wrongNum);
        map.put("notAnswerNum", notAnswerNum);
        map.put("userWrongList", userWrongList);
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .vipEndTestPapers(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===vipEndTestPapers：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.vipTestPapersResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Sets a question's state from isState. This is the only request that shows no loading
     * indicator, because its doOnSubscribe and doFinally bodies are empty. It still uses the same
     * code handling and sends failures to onFail.
     */
    @SuppressLint("CheckResult")
    @Override
    public void addOrCancel(int questionId, int isState) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("isState", isState);
        map.put("userId", SharedPreferencesHelper.getUserId());
        LogUtils.e(map.toString());
        MyApp.apiService(ApiService.class)
                .addOrCancel(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===addOrCancel：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.addOrCancelResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * Asks for the server time with an empty map, so no user id is sent. The reply goes through
     * the same code checks, and on code 1 the raw body goes to getServerTimeResult.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getServerTime() {
        HashMap<String, Object> map = new HashMap<>();
        MyApp.apiService(ApiService.class)
                .getServerTime(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String data = responseBody.string();
                    LogUtils.e("===getServerTime：" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        mView.getServerTimeResult(data);
                    } else if (code == -2) {
                        CommonUtil.showTokenDialog(mView.getBaseActivity());
                    } else if (code == -3) {
                        CommonUtil.showLogoutDialog(mView.getBaseActivity());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}
