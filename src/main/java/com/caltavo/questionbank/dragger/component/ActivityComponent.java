/*
 * Declares the activity-level injector for the app's screens, a Dagger component that takes its
 * bindings from ActivityModule and can also use whatever MyAppComponent exposes. A caller builds
 * one instance and calls the inject overload matching a screen's class, which fills that screen's
 * injectable members. The caller can also call getActivity to reach the Activity bound in the
 * module. Because the component carries ActivityScope, any binding marked with that scope is
 * created once per component instance and shared only inside it.
 */
package com.caltavo.questionbank.dragger.component;

import android.app.Activity;

import com.caltavo.questionbank.dragger.ActivityScope;
import com.caltavo.questionbank.dragger.module.ActivityModule;
import com.caltavo.questionbank.pro.activity.binding.BindingActivity;
import com.caltavo.questionbank.pro.activity.change.ChangePasswordActivity;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.caltavo.questionbank.pro.activity.collect_exam.CollectExamActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;
import com.caltavo.questionbank.pro.activity.en_mock_exam.EnMockExamActivity;
import com.caltavo.questionbank.pro.activity.en_mock_list.EnMockListActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_exam.EnPastyearExamActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_list.EnPastyearListActivity;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.activity.feedback.FeedbackActivity;
import com.caltavo.questionbank.pro.activity.forget.ResetPasswordActivity;
import com.caltavo.questionbank.pro.activity.high_chapter.HighFrequencyChapterActivity;
import com.caltavo.questionbank.pro.activity.high_recite.HighFrequencyReciteActivity;
import com.caltavo.questionbank.pro.activity.information.InformationActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamActivity;
import com.caltavo.questionbank.pro.activity.mock_list.MockListActivity;
import com.caltavo.questionbank.pro.activity.paragraph_match.ParagraphMatchActivity;
import com.caltavo.questionbank.pro.activity.pastyear_list.PastyearListActivity;
import com.caltavo.questionbank.pro.activity.pastyear_practice.PastyearPracticeActivity;
import com.caltavo.questionbank.pro.activity.register.RegisterActivity;
import com.caltavo.questionbank.pro.activity.special_practice_list.SpecialPracticeListActivity;
import com.caltavo.questionbank.pro.activity.special_practice_two.SpecialPracticeTwoActivity;
import com.caltavo.questionbank.pro.activity.structure_list.StructureListActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.pro.activity.trialspeech_list.TrialspeechListActivity;
import com.caltavo.questionbank.pro.activity.vocabulary_list.VocabularyListActivity;
import com.caltavo.questionbank.pro.activity.yati_exam.YatiExamActivity;
import com.caltavo.questionbank.pro.activity.yati_list.YatiListActivity;

import dagger.Component;

/**
 * Any scoped binding in ActivityModule must carry this same scope, or Dagger rejects the graph
 * when it builds the project. Listing MyAppComponent as a dependency makes only its exposed
 * provision methods available here, and an instance of it must be supplied to the builder.
 */
@ActivityScope
@Component(modules = ActivityModule.class, dependencies = MyAppComponent.class)
public interface ActivityComponent {

    /**
     * Provision method that hands out the Activity bound by ActivityModule, so holders of this
     * component can reach it without declaring an injected field.
     */
    Activity getActivity();

    /**
     * The compiler picks each overload from the argument's declared type, and injection fills only
     * members visible from that type, so a screen held as a plain Activity reference cannot be
     * passed to any of these. Call inject before the screen touches an injected member, because
     * those members stay unset until then.
     */
    void inject(LoginActivity loginActivity);
    void inject(RegisterActivity registerActivity);
    void inject(BindingActivity bindingActivity);
    void inject(ResetPasswordActivity resetPasswordActivity);
    void inject(ChangePasswordActivity changePasswordActivity);
    void inject(FeedbackActivity feedbackActivity);
    void inject(ExamTargetActivity targetActivity);
    void inject(InformationActivity informationActivity);
    void inject(DailyListActivity dailyListActivity);
    void inject(DailyExamActivity dailyExamActivity);
    void inject(PastyearListActivity pastyearListActivity);
    void inject(PastyearPracticeActivity practiceActivity);
    void inject(MockListActivity mockListActivity);
    void inject(MockExamActivity mockExamActivity);
    void inject(ChapterListActivity chapterListActivity);
    void inject(ChapterExamActivity chapterExamActivity);
    /**
     * Only the parameter type decides which overload runs, and Dagger ignores parameter names, so
     * this method serves YatiListActivity whatever its parameter is called; the same holds for the
     * next line.
     */
    void inject(YatiListActivity chapterListActivity);
    void inject(YatiExamActivity chapterExamActivity);
    void inject(ErrorsListActivity errorsListActivity);
    void inject(ErrorsExamActivity errorsExamActivity);
    void inject(CollectListActivity collectListActivity);
    void inject(CollectExamActivity collectExamActivity);
    void inject(HighFrequencyChapterActivity chapterActivity);
    void inject(HighFrequencyReciteActivity reciteActivity);
    void inject(StructureListActivity structureListActivity);
    void inject(TrialspeechListActivity trialspeechListActivity);
    void inject(VocabularyListActivity vocabularyListActivity);
    void inject(EnPastyearListActivity enPastyearListActivity);
    void inject(EnPastyearExamActivity enPastyearExamActivity);
    void inject(EnMockListActivity enMockListActivity);
    void inject(EnMockExamActivity enMockExamActivity);
    void inject(SpecialPracticeListActivity specialPracticeListActivity);
    void inject(SpecialPracticeTwoActivity specialPracticeTwoActivity);
    void inject(ParagraphMatchActivity paragraphMatchActivity);
}
