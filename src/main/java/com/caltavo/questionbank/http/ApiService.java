/*
 * Declares the Retrofit endpoints the app calls. Every method is a POST whose reply arrives as a
 * raw ResponseBody inside an RxJava Observable, so callers parse the reply themselves. Most
 * methods send a Map as the request body, which Retrofit's converter serializes. A few take their
 * target path through @Url, built from the format constants declared beside them. The interface
 * also holds int codes and address strings as implicit public static final constants.
 */
package com.caltavo.questionbank.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so these codes are compile-time
     * constants that get inlined into any class that reads them.
     */
    int ERROR10003 = 10003;
    int ERROR10004 = 10004;

    String ServiceUrl = "http://api.questionbank.example";//生产

    /**
     * Retrofit serializes the map through its converter into the request body. Passing null throws
     * IllegalArgumentException when the call is built, and an empty map still sends a body.
     */
    @POST("/uncheckapp/logins/studentLogin")  //登录
    Observable<ResponseBody> studentLogin(@Body Map<String,Object> body);
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. With a base URL whose path is just a slash, both forms reach the same
     * address.
     */
    @POST("uncheckapp/logins/sendCodeOfLoginNewxiu")  //发送登陆验证码
    Observable<ResponseBody> sendCodeOfLogins(@Body Map<String,Object> body);
    @POST("/uncheckapp/logins/forgetPasswordSendCode")  //发送忘记密码验证码
    Observable<ResponseBody> forgetSendCode(@Body Map<String,Object> body);
    @POST("/uncheckapp/logins/forgetPassword")  //忘记密码的修改密码
    Observable<ResponseBody> forgetPassword(@Body Map<String,Object> body);
    @POST("/uncheckapp/logins/appRegister")   //注册
    Observable<ResponseBody> appRegister(@Body Map<String,Object> body);
    @POST("/uncheckapp/logins/appTripleRegister")  //三方登录未注册前登录
    Observable<ResponseBody> appTripleRegister(@Body Map<String,Object> body);
    @POST("/uncheckapp/logins/appTripleLogin")  //safe app端输入手机号和验证码点击立即登陆
    Observable<ResponseBody> appTripleLogin(@Body Map<String,Object> body);

    @POST("/tkappsystem/notice/select")   //每日一条消息
    Observable<ResponseBody> notice(@Body Map<String,Object> body);
    @POST("/tkappsystem/logins/userQuit")  //推出登陆
    Observable<ResponseBody> userQuit(@Body Map<String,Object> body);
    @POST("/tkappsystem/logins/appTripleUnbind")  //三方登录后解除绑定
    Observable<ResponseBody> appTripleUnbind(@Body Map<String,Object> body);
    @POST("/tkappsystem/logins/appTripleRegOnLogin")  //三方登录后注册绑定
    Observable<ResponseBody> appTripleRegOnLogin(@Body Map<String,Object> body);
    @POST("/uncheckapp/logins/sendCodeOfLoginBinding")  //发送登陆验证码(登陆后的重新绑定)
    Observable<ResponseBody> sendCodeOfLoginOne(@Body Map<String,Object> body);

    @POST("/uncheckapp/logins/studentLoginOut")  //注销
    Observable<ResponseBody> studentLoginOut(@Body Map<String,Object> body);
    @POST("/tkappsystem/userInfo/editNickname")  //修改昵称
    Observable<ResponseBody> editNickname(@Body Map<String,Object> body);

/*---------------------------------------   //版本更新     ----------------------------------*/

    String check="/uncheckapp/tkappVersion/check";
    @POST
    Observable<ResponseBody> versionCheckAppVersion(@Url String url,@Body Map<String,Object> body);

    String agreement="http://app.questionbank.example/app/agreement/tkagreement.html";//用户协议
    String policy="http://app.questionbank.example/app/policy/tkpolicy.html";//隐私政策

    /**
     * This is a multipart request. Each map entry becomes one part named by its key, and the
     * RequestBody decides the part's content type. Unlike the other methods, the values must
     * already be RequestBody objects.
     */
    @POST("/tkappsystem/userInfo/uploadHeadPic")
    @Multipart
    Observable<ResponseBody> uploadHeadPic(@PartMap Map<String, RequestBody> params);
    @POST("/tkappsystem/userInfo/selectUserInfo")
    Observable<ResponseBody> selectUserInfo(@Body Map<String,Object> body);

    /**
     * Methods ending in 4 call separate endpoints with the same signature as their unsuffixed
     * twins. Choosing the wrong one still compiles and only differs in what the server returns.
     */
    @POST("/tkappsystem/userChapterProgress/queryQuestion")  //查询题目(题库)
    Observable<ResponseBody> queryQuestion(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/queryQuestion4")  //查询题目(职称)
    Observable<ResponseBody> queryQuestion4(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/saveCommonPracticeRecord")  //记录(题库)
    Observable<ResponseBody> saveCommonPracticeRecord(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/saveCommonPracticeRecord4")  //记录(职称)
    Observable<ResponseBody> saveCommonPracticeRecord4(@Body Map<String,Object> body);
    @POST("/uncheckapp/dictionaryData/getAllType")  //知识点列表
    Observable<ResponseBody> getAllType(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/queryChapterAndQuestionNum")  //获取章节题目数量
    Observable<ResponseBody> queryChapterAndQuestionNum(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/queryChapterAndQuestionNum4")  //获取章节题目数量(职称)
    Observable<ResponseBody> queryChapterAndQuestionNum4(@Body Map<String,Object> body);

    @POST("/tkappsystem/userChapterProgress/saveVipChapterRecord")//保存章节做题记录
    Observable<ResponseBody> saveVipChapterRecord(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/saveVipChapterRecord4") //保存章节做题记录（职称）
    Observable<ResponseBody> saveVipChapterRecord4(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/userChapterScore")  //成绩
    Observable<ResponseBody> userChapterScore(@Body Map<String,Object> body);
    @POST("/tkappsystem/userChapterProgress/userChapterScore4")  //成绩（职称）
    Observable<ResponseBody> userChapterScore4(@Body Map<String,Object> body);

    String queryTreeList="/tkappsystem/subjectType/queryTreeList/%s";
    String queryMenuByLevelOneId="/tkappsystem/subjectType/queryMenuByLevelOneId/%s";
    String selectById="/tkappsystem/subjectType/selectById/%s";
    /**
     * The same name is used for a field and for this method, which Java allows because fields and
     * methods live in separate namespaces. This method also overloads queryTreeList(Map) below,
     * which posts to a fixed structure path instead.
     */
    @POST
    Observable<ResponseBody> queryTreeList(@Url String url,@Body Map<String,Object> body);
    @POST
    Observable<ResponseBody> queryMenuByLevelOneId(@Url String url,@Body Map<String,Object> body);
    @POST
    Observable<ResponseBody> selectById(@Url String url,@Body Map<String,Object> body);

    //面试题
    @POST("/tkappsystem/interview/queryTreeList")//面试题列表(面试集)
    Observable<ResponseBody> queryTreeInterviewList(@Body Map<String,Object> body);

    @POST("/tkappsystem/interviewQuestion/getAllNew")//面试题(题库)（选择章节）
    Observable<ResponseBody> interviewList(@Body Map<String,Object> body);

    //结构化面试
    @POST("/tkappsystem/structure/queryTreeList")//结构化列表
    Observable<ResponseBody> queryTreeList(@Body Map<String,Object> body);
    @POST("/tkappsystem/structureQuestion/getPage")//结构化列表
    Observable<ResponseBody> structureList(@Body Map<String,Object> body);

    //vip
    @POST("/tkappsystem/book/getUserBook")//获取用户vuip科目信息
    Observable<ResponseBody> getUserBook(@Body Map<String,Object> body);

    @POST("/tkappsystem/book/getUserBookNew")//获取用户vip科目信息
    Observable<ResponseBody> getUserBookNew(@Body Map<String,Object> body);

    @POST("/tkappsystem/book/saveOrUpdateUserBook")//用户选择vip
    Observable<ResponseBody> saveOrUpdateUserBook(@Body Map<String,Object> body);
    @POST("/tkappsystem/book/saveOrUpdateUserBookSubject")//用户选择vip切换科目(职称)
    Observable<ResponseBody> saveOrUpdateUserBookSubject(@Body Map<String,Object> body);
    /**
     * Same %s template pattern as above; the caller fills it and passes the result to
     * getVipModuleById.
     */
    String getVipModuleById="/tkappsystem/dictionaryData/getVipModuleById/%s";
    @POST
    Observable<ResponseBody> getVipModuleById(@Url String url,@Body Map<String,Object> body);

    @POST("/tkappsystem/daily/selectDaily")//每日一练 章节列表
    Observable<ResponseBody> selectDaily(@Body Map<String,Object> body);
    @POST("/tkappsystem/daily/selectAnalysis")//每日一练 题目列表
    Observable<ResponseBody> selectAnalysis(@Body Map<String,Object> body);
    @POST("/tkappsystem/daily/handInPapers")//每日一练 提交
    Observable<ResponseBody> handInPapers(@Body Map<String,Object> body);
    @POST("/tkappsystem/daily/heavy")//每日一练 重刷
    Observable<ResponseBody> heavy(@Body Map<String,Object> body);

    /**
     * This group and the mnSt group below mirror each other one to one, with list, details,
     * questions, submit and jump endpoints under different path prefixes. The Java names differ
     * where the plain name was already taken, as with selectQuestionsMnst.
     */
    @POST("/tkappsystem/pastExamPaper/selectPastExamPaper")//往年真题 列表
    Observable<ResponseBody> selectPastExamPaper(@Body Map<String,Object> body);
    @POST("/tkappsystem/pastExamPaper/selectPastExamPaperDetils")//往年真题 试卷信息 和 题目结构
    Observable<ResponseBody> selectPastExamPaperDetils(@Body Map<String,Object> body);
    @POST("/tkappsystem/pastExamPaper/selectQuestions")//往年真题 试题列表
    Observable<ResponseBody> selectQuestions(@Body Map<String,Object> body);
    @POST("/tkappsystem/pastExamPaper/addHandInPapersZt")//往年考试  章节提交
    Observable<ResponseBody> addHandInPapersZt(@Body Map<String,Object> body);
    @POST("/tkappsystem/pastExamPaper/addliztJump")//往年考试  章节跳转
    Observable<ResponseBody> addliztJump(@Body Map<String,Object> body);

    @POST("/tkappsystem/mnSt/selectMnSt")//模拟试题 列表
    Observable<ResponseBody> selectMnSt(@Body Map<String,Object> body);
    @POST("/tkappsystem/mnSt/selectMnStDetils")//模拟试题 试卷信息 和 题目结构
    Observable<ResponseBody> selectMnStDetils(@Body Map<String,Object> body);
    @POST("/tkappsystem/mnSt/selectQuestions")//模拟试题 试题列表
    Observable<ResponseBody> selectQuestionsMnst(@Body Map<String,Object> body);
    @POST("/tkappsystem/mnSt/addHandInPapersZt")//模拟试题  章节提交
    Observable<ResponseBody> addHandInPapersZtMnst(@Body Map<String,Object> body);
    @POST("/tkappsystem/mnSt/addMnstJump")//模拟试题  章节跳转
    Observable<ResponseBody> addMnstJump(@Body Map<String,Object> body);

    @POST("/tkappsystem/vipYaTi/getTitlePage")
    Observable<ResponseBody> getTitlePage(@Body Map<String,Object> body);//每日一刷

    @POST("/tkappsystem/vipYaTi/savePracticeRecord")
    Observable<ResponseBody> savePracticeRecord(@Body Map<String,Object> body);//保存涯体记录

    @POST("/tkappsystem/vipYaTi/selectQuestionById")
    Observable<ResponseBody> selectQuestionById(@Body Map<String,Object> body);//获取章节的题目list

    @POST("/tkappsystem/vipYaTi/selectTitleAndTypeById")
    Observable<ResponseBody> selectTitleAndTypeById(@Body Map<String,Object> body);//获取章节信息

    @POST("/tkappsystem/advice/selectAdviceType")
    Observable<ResponseBody> selectAdviceType(@Body Map<String,Object> body);//点击遇到问题按钮显示api

    @POST("/tkappsystem/advice/addAdvice")
    Observable<ResponseBody> addAdviceType(@Body Map<String,Object> body);//提交问题类型 接口

    @POST("/tkappsystem/vipYaTi/vipYaTiTheirPapers")
    Observable<ResponseBody> vipYaTiTheirPapers(@Body Map<String,Object> body);//已做真题的地址

    @POST("/tkappsystem/userWrong/getUserWrongPage")
    Observable<ResponseBody> getUserWrongPage(@Body Map<String,Object> body);//获取错题练习列表

    /**
     * The interface fixes only the path. What removeUserWrongBatch removes, compared with
     * removeAllByUser, depends entirely on the map's entries and on how the server handles them.
     */
    @POST("/tkappsystem/userWrong/removeUserWrongBatch")
    Observable<ResponseBody> removeUserWrongBatch(@Body Map<String,Object> body);//移除错题

    @POST("/tkappsystem/userWrong/removeAllByUser")
    Observable<ResponseBody> removeAllByUser(@Body Map<String,Object> body);//移除所有错题

    @POST("/tkappsystem/userWrong/wrongFinishUpJob")
    Observable<ResponseBody> wrongFinishUpJob(@Body Map<String,Object> body);//提交错题练习题答案

    @POST("/tkappsystem/userCollect/getUserCollectPage")
    Observable<ResponseBody> getUserCollectPage(@Body Map<String,Object> body);//获取收藏夹列表

    @POST("/tkappsystem/userCollect/collectFinishUpJob")
    Observable<ResponseBody> collectFinishUpJob(@Body Map<String,Object> body);//提交收藏夹题答案

    /**
     * One path serves both adding and cancelling, and the interface does not tell them apart. Only
     * the entries in the map can distinguish the two.
     */
    @POST("/tkappsystem/userCollect/addOrCancel")
    Observable<ResponseBody> addOrCancel(@Body Map<String,Object> body);   //收藏或取消收藏

    //ZT
    @POST("/tkappsystem/englishExamPaper/getEnglishExamPaperPage")
    Observable<ResponseBody> getEnglishExamPaperPage(@Body Map<String,Object> body);//获取模考试卷列表
    @POST("/tkappsystem/englishSimulatePaper/getEnglishSimulatePaperPage")
    Observable<ResponseBody> getEnglishSimulatePaperPage(@Body Map<String,Object> body);//获取真题列表
    @POST("/tkappsystem/englishExamPaper/getEnglishExamPaper")
    Observable<ResponseBody> getEnglishExamPaper(@Body Map<String,Object> body);//模考题目
    @POST("/tkappsystem/englishSimulatePaper/getEnglishSimulatePaper")
    Observable<ResponseBody> getEnglishSimulatePaper(@Body Map<String,Object> body);//真题题目
    @POST("/tkappsystem/englishExamPaper/handExamPaper")
    Observable<ResponseBody> handExamPaper(@Body Map<String,Object> body);//模考交卷
    @POST("/tkappsystem/englishSimulatePaper/handSimulatePaper")
    Observable<ResponseBody> handSimulatePaper(@Body Map<String,Object> body);//真题交卷
    @POST("/tkappsystem/englishSpecialCase/getPage")
    Observable<ResponseBody> getSpecialCasePage(@Body Map<String,Object> body);//获取句型列表
    @POST("/tkappsystem/englishSpecialCase/getByIdSelect")
    Observable<ResponseBody> getByIdSelect(@Body Map<String,Object> body);//获取句型详情
    @POST("/tkappsystem/englishSpecialCase/theirPapers")
    Observable<ResponseBody> theirPapers(@Body Map<String,Object> body);//地址
    @POST("/tkappsystem/englishWord/getByType")
    Observable<ResponseBody> getByType(@Body Map<String,Object> body);//单词列表
    @POST("/tkappsystem/englishWord/getWordType")
    Observable<ResponseBody> getWordType(@Body Map<String,Object> body);//单词类型
    @POST("/tkappsystem/dictionaryData/getZiKaoChapterSwitch")
    Observable<ResponseBody> getZiKaoChapterSwitch(@Body Map<String,Object> body);//开关

    /**
     * getPage is a generic name, but it posts only to vipHighFrequencyTest. Other paged lists use
     * their own named methods, such as getUserWrongPage.
     */
    @POST("/tkappsystem/vipHighFrequencyTest/getPage")
    Observable<ResponseBody> getPage(@Body Map<String,Object> body);//高频换一换列表
    @POST("/tkappsystem/vipHighFrequencyTest/getDetials")
    Observable<ResponseBody> getDetials(@Body Map<String,Object> body);//高频换一换题目

    @POST("/tkappsystem/vipHighFrequencyTest/userIsVipGeneral")
    Observable<ResponseBody> userIsVipGeneral(@Body Map<String,Object> body);//高频换一换显示

    @POST("/tkappsystem/vipEndTest/vipEndTestPapers")
    Observable<ResponseBody> vipEndTestPapers(@Body Map<String,Object> body);//押题试卷地址

    @POST("/tkappsystem/vipEndTest/findByVipEndTestId")
    Observable<ResponseBody> findByVipEndTestId(@Body Map<String,Object> body);//押题题

    /**
     * Like every method here, this returns an Observable that sends nothing until it is
     * subscribed. Each subscription sends the request again, so subscribing twice asks for the
     * time twice.
     */
    @POST("/uncheckapp/dictionaryData/getServerTime")
    Observable<ResponseBody> getServerTime(@Body Map<String,Object> body);
}
