/*
 * Implements ActivityComponent and supplies the way to build it. A caller gets a Builder from
 * builder(), sets an ActivityModule and a MyAppComponent on it, and build() checks that both were
 * set before it creates the private ActivityComponentImpl. That implementation keeps one memoized
 * provider for the module's Activity, so repeated getActivity calls on one instance return the
 * same object. Each inject call builds a fresh presenter for the given screen and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter. No field is shared between separate component
 * instances, and presenters are never cached here.
 */
package com.caltavo.questionbank.dragger.component;

import android.app.Activity;

import com.caltavo.questionbank.base.mvp.BaseMvpActivity_MembersInjector;
import com.caltavo.questionbank.dragger.module.ActivityModule;
import com.caltavo.questionbank.dragger.module.ActivityModule_ProvideActivityFactory;
import com.caltavo.questionbank.pro.activity.binding.BindingActivity;
import com.caltavo.questionbank.pro.activity.binding.BindingPresenter;
import com.caltavo.questionbank.pro.activity.change.ChangePasswordActivity;
import com.caltavo.questionbank.pro.activity.change.ChangePasswordPresenter_Factory;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamActivity;
import com.caltavo.questionbank.pro.activity.chapter_exam.ChapterExamPresenter;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListPresenter_Factory;
import com.caltavo.questionbank.pro.activity.collect_exam.CollectExamActivity;
import com.caltavo.questionbank.pro.activity.collect_exam.CollectExamPresenter_Factory;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListPresenter_Factory;
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamActivity;
import com.caltavo.questionbank.pro.activity.daily_exam.DailyExamPresenter;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListActivity;
import com.caltavo.questionbank.pro.activity.daily_list.DailyListPresenter;
import com.caltavo.questionbank.pro.activity.en_mock_exam.EnMockExamActivity;
import com.caltavo.questionbank.pro.activity.en_mock_exam.EnMockExamPresenter;
import com.caltavo.questionbank.pro.activity.en_mock_list.EnMockListActivity;
import com.caltavo.questionbank.pro.activity.en_mock_list.EnMockListPresenter;
import com.caltavo.questionbank.pro.activity.en_pastyear_exam.EnPastyearExamActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_exam.EnPastyearExamPresenter;
import com.caltavo.questionbank.pro.activity.en_pastyear_list.EnPastyearListActivity;
import com.caltavo.questionbank.pro.activity.en_pastyear_list.EnPastyearListPresenter;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamActivity;
import com.caltavo.questionbank.pro.activity.errors_exam.ErrorsExamPresenter_Factory;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListPresenter_Factory;
import com.caltavo.questionbank.pro.activity.feedback.FeedbackActivity;
import com.caltavo.questionbank.pro.activity.feedback.FeedbackPresenter_Factory;
import com.caltavo.questionbank.pro.activity.forget.ResetPasswordActivity;
import com.caltavo.questionbank.pro.activity.forget.ResetPasswordPresenter;
import com.caltavo.questionbank.pro.activity.high_chapter.HighFrequencyChapterActivity;
import com.caltavo.questionbank.pro.activity.high_chapter.HighFrequencyChapterPresenter_Factory;
import com.caltavo.questionbank.pro.activity.high_recite.HighFrequencyReciteActivity;
import com.caltavo.questionbank.pro.activity.high_recite.HighFrequencyRecitePresenter_Factory;
import com.caltavo.questionbank.pro.activity.information.InformationActivity;
import com.caltavo.questionbank.pro.activity.information.InformationPresenter;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.activity.login.LoginPresenter;
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamActivity;
import com.caltavo.questionbank.pro.activity.mock_exam.MockExamPresenter;
import com.caltavo.questionbank.pro.activity.mock_list.MockListActivity;
import com.caltavo.questionbank.pro.activity.mock_list.MockListPresenter_Factory;
import com.caltavo.questionbank.pro.activity.paragraph_match.ParagraphMatchActivity;
import com.caltavo.questionbank.pro.activity.paragraph_match.ParagraphMatchPresenter;
import com.caltavo.questionbank.pro.activity.pastyear_list.PastyearListActivity;
import com.caltavo.questionbank.pro.activity.pastyear_list.PastyearListPresenter;
import com.caltavo.questionbank.pro.activity.pastyear_practice.PastyearPracticeActivity;
import com.caltavo.questionbank.pro.activity.pastyear_practice.PastyearPracticePresenter;
import com.caltavo.questionbank.pro.activity.register.RegisterActivity;
import com.caltavo.questionbank.pro.activity.register.RegisterPresenter;
import com.caltavo.questionbank.pro.activity.special_practice_list.SpecialPracticeListActivity;
import com.caltavo.questionbank.pro.activity.special_practice_list.SpecialPracticeListPresenter;
import com.caltavo.questionbank.pro.activity.special_practice_two.SpecialPracticeTwoActivity;
import com.caltavo.questionbank.pro.activity.special_practice_two.SpecialPracticeTwoPresenter;
import com.caltavo.questionbank.pro.activity.structure_list.StructureListActivity;
import com.caltavo.questionbank.pro.activity.structure_list.StructureListPresenter;
import com.caltavo.questionbank.pro.activity.target.ExamTargetActivity;
import com.caltavo.questionbank.pro.activity.target.ExamTargetPresenter;
import com.caltavo.questionbank.pro.activity.trialspeech_list.TrialspeechListActivity;
import com.caltavo.questionbank.pro.activity.trialspeech_list.TrialspeechListPresenter;
import com.caltavo.questionbank.pro.activity.vocabulary_list.VocabularyListActivity;
import com.caltavo.questionbank.pro.activity.vocabulary_list.VocabularyListPresenter;
import com.caltavo.questionbank.pro.activity.yati_exam.YatiExamActivity;
import com.caltavo.questionbank.pro.activity.yati_exam.YatiExamPresenter;
import com.caltavo.questionbank.pro.activity.yati_list.YatiListActivity;
import com.caltavo.questionbank.pro.activity.yati_list.YatiListPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own and serves only as the entry point that leads to the Builder.
 */
public final class DaggerActivityComponent {
  /**
   * The private constructor prevents instantiation, so builder() is the only way in.
   */
  private DaggerActivityComponent() {}

  /**
   * Returns a new, empty Builder on every call, so two callers never share fields they have only
   * partly set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Plain mutable holder for the two required inputs. Calling build() twice on the same Builder
   * yields two independent components, each with its own memoized Activity.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called, and build() refuses to proceed while it is
     * still null.
     */
    private ActivityModule activityModule;

    /**
     * Required as well and checked the same way in build(), before any component is created.
     */
    private MyAppComponent myAppComponent;

    private Builder() {}

    /**
     * Rejects null right away through checkNotNull, which throws a NullPointerException here
     * rather than letting the failure surface later in build(). Calling it again overwrites the
     * earlier module. It returns this so the calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Follows the same contract as activityModule: null throws at once, and the last value set
     * wins.
     */
    public Builder myAppComponent(MyAppComponent myAppComponent) {
      this.myAppComponent = Preconditions.checkNotNull(myAppComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the missing class when a
     * setter was never called. For example, builder().activityModule(m).build() throws for
     * MyAppComponent. Both checks run before construction, so no component exists with a missing
     * input.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(myAppComponent, MyAppComponent.class);
      return new ActivityComponentImpl(activityModule, myAppComponent);
    }
  }

  /**
   * Private, so callers only ever see it through the ActivityComponent interface returned by
   * build().
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Assigned once in initialize, which the constructor calls before the object is returned, so
     * getActivity never reads it as null.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Does no work itself and leaves all setup to initialize.
     */
    private ActivityComponentImpl(ActivityModule activityModule, MyAppComponent myAppComponentParam) {

      initialize(activityModule, myAppComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModule, final MyAppComponent myAppComponentParam) {
      // DoubleCheck wraps the module's factory so the provide method runs only on the first get,
      // and the result is cached for the life of this component instance. Its locking ensures that
      // concurrent first calls still produce a single value. For example, calling getActivity
      // twice invokes the module once and returns the identical object both times.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
    }

    @Override
    public Activity getActivity() {
      // Reads through the memoized provider rather than calling the module directly, which keeps
      // repeated calls consistent with one another.
      return provideActivityProvider.get();
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      // Each public override forwards to a private helper of matching shape. The helper's return
      // value is dropped here because the caller already holds the same instance.
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
      // Because the overloads are chosen at compile time, a caller passing RegisterActivity
      // reaches this path and no other, even if the classes share a base type.
      injectRegisterActivity(registerActivity);
    }

    @Override
    public void inject(BindingActivity bindingActivity) {
      injectBindingActivity(bindingActivity);
    }

    @Override
    public void inject(ResetPasswordActivity resetPasswordActivity) {
      injectResetPasswordActivity(resetPasswordActivity);
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
      injectChangePasswordActivity(changePasswordActivity);
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      injectFeedbackActivity(feedbackActivity);
    }

    @Override
    public void inject(ExamTargetActivity targetActivity) {
      injectExamTargetActivity(targetActivity);
    }

    @Override
    public void inject(InformationActivity informationActivity) {
      injectInformationActivity(informationActivity);
    }

    @Override
    public void inject(DailyListActivity dailyListActivity) {
      injectDailyListActivity(dailyListActivity);
    }

    @Override
    public void inject(DailyExamActivity dailyExamActivity) {
      injectDailyExamActivity(dailyExamActivity);
    }

    @Override
    public void inject(PastyearListActivity pastyearListActivity) {
      injectPastyearListActivity(pastyearListActivity);
    }

    @Override
    public void inject(PastyearPracticeActivity practiceActivity) {
      injectPastyearPracticeActivity(practiceActivity);
    }

    @Override
    public void inject(MockListActivity mockListActivity) {
      injectMockListActivity(mockListActivity);
    }

    @Override
    public void inject(MockExamActivity mockExamActivity) {
      injectMockExamActivity(mockExamActivity);
    }

    @Override
    public void inject(ChapterListActivity chapterListActivity) {
      injectChapterListActivity(chapterListActivity);
    }

    @Override
    public void inject(ChapterExamActivity chapterExamActivity) {
      injectChapterExamActivity(chapterExamActivity);
    }

    /**
     * Routes YatiListActivity to its own helper; the parameter name has no effect on which helper
     * runs.
     */
    @Override
    public void inject(YatiListActivity chapterListActivity) {
      injectYatiListActivity(chapterListActivity);
    }

    @Override
    public void inject(YatiExamActivity chapterExamActivity) {
      injectYatiExamActivity(chapterExamActivity);
    }

    @Override
    public void inject(ErrorsListActivity errorsListActivity) {
      injectErrorsListActivity(errorsListActivity);
    }

    @Override
    public void inject(ErrorsExamActivity errorsExamActivity) {
      injectErrorsExamActivity(errorsExamActivity);
    }

    @Override
    public void inject(CollectListActivity collectListActivity) {
      injectCollectListActivity(collectListActivity);
    }

    @Override
    public void inject(CollectExamActivity collectExamActivity) {
      injectCollectExamActivity(collectExamActivity);
    }

    @Override
    public void inject(HighFrequencyChapterActivity chapterActivity) {
      injectHighFrequencyChapterActivity(chapterActivity);
    }

    @Override
    public void inject(HighFrequencyReciteActivity reciteActivity) {
      injectHighFrequencyReciteActivity(reciteActivity);
    }

    @Override
    public void inject(StructureListActivity structureListActivity) {
      injectStructureListActivity(structureListActivity);
    }

    @Override
    public void inject(TrialspeechListActivity trialspeechListActivity) {
      injectTrialspeechListActivity(trialspeechListActivity);
    }

    @Override
    public void inject(VocabularyListActivity vocabularyListActivity) {
      injectVocabularyListActivity(vocabularyListActivity);
    }

    @Override
    public void inject(EnPastyearListActivity enPastyearListActivity) {
      injectEnPastyearListActivity(enPastyearListActivity);
    }

    @Override
    public void inject(EnPastyearExamActivity enPastyearExamActivity) {
      injectEnPastyearExamActivity(enPastyearExamActivity);
    }

    @Override
    public void inject(EnMockListActivity enMockListActivity) {
      injectEnMockListActivity(enMockListActivity);
    }

    @Override
    public void inject(EnMockExamActivity enMockExamActivity) {
      injectEnMockExamActivity(enMockExamActivity);
    }

    @Override
    public void inject(SpecialPracticeListActivity specialPracticeListActivity) {
      injectSpecialPracticeListActivity(specialPracticeListActivity);
    }

    @Override
    public void inject(SpecialPracticeTwoActivity specialPracticeTwoActivity) {
      injectSpecialPracticeTwoActivity(specialPracticeTwoActivity);
    }

    @Override
    public void inject(ParagraphMatchActivity paragraphMatchActivity) {
      // This is the last forwarding override. A screen added to ActivityComponent needs a matching
      // override in this class, otherwise the class no longer implements the interface and will
      // not compile.
      injectParagraphMatchActivity(paragraphMatchActivity);
    }

    /**
     * Creates a new LoginPresenter on every call and hands it to injectMPresenter. The helper uses
     * neither the Activity provider nor the MyAppComponent, so the presenter gets nothing from
     * this graph. Injecting the same screen twice passes it a second, distinct presenter object.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
      return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new RegisterPresenter());
      return instance;
    }

    private BindingActivity injectBindingActivity(BindingActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new BindingPresenter());
      return instance;
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ResetPasswordPresenter());
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      // This presenter comes from the static newInstance method on its factory class rather than
      // from a constructor call. This component keeps no reference to it, so nothing here reuses a
      // presenter across calls.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, ChangePasswordPresenter_Factory.newInstance());
      return instance;
    }

    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, FeedbackPresenter_Factory.newInstance());
      return instance;
    }

    private ExamTargetActivity injectExamTargetActivity(ExamTargetActivity instance) {
      // Presenters built by a direct constructor and those obtained from a factory's newInstance
      // are handed over in exactly the same way. Switching a screen from one style to the other
      // changes only this single argument.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ExamTargetPresenter());
      return instance;
    }

    private InformationActivity injectInformationActivity(InformationActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new InformationPresenter());
      return instance;
    }

    private DailyListActivity injectDailyListActivity(DailyListActivity instance) {
      // Each screen class gets its own presenter class, and these helpers fix that pairing when
      // the code compiles, with no lookup at run time.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new DailyListPresenter());
      return instance;
    }

    private DailyExamActivity injectDailyExamActivity(DailyExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new DailyExamPresenter());
      return instance;
    }

    private PastyearListActivity injectPastyearListActivity(PastyearListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PastyearListPresenter());
      return instance;
    }

    private PastyearPracticeActivity injectPastyearPracticeActivity(PastyearPracticeActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new PastyearPracticePresenter());
      return instance;
    }

    private MockListActivity injectMockListActivity(MockListActivity instance) {
      // This one takes the factory route, while MockExamPresenter just below is built directly.
      // The list and exam screens of one area therefore each receive separate presenter objects.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, MockListPresenter_Factory.newInstance());
      return instance;
    }

    private MockExamActivity injectMockExamActivity(MockExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MockExamPresenter());
      return instance;
    }

    private ChapterListActivity injectChapterListActivity(ChapterListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, ChapterListPresenter_Factory.newInstance());
      return instance;
    }

    private ChapterExamActivity injectChapterExamActivity(ChapterExamActivity instance) {
      // A direct constructor call like this one must match the presenter's constructor exactly. If
      // a parameter is added to the constructor, this line stops compiling until the parameter is
      // supplied here.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ChapterExamPresenter());
      return instance;
    }

    private YatiListActivity injectYatiListActivity(YatiListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, YatiListPresenter_Factory.newInstance());
      return instance;
    }

    private YatiExamActivity injectYatiExamActivity(YatiExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new YatiExamPresenter());
      return instance;
    }

    private ErrorsListActivity injectErrorsListActivity(ErrorsListActivity instance) {
      // Both the errors list and errors exam screens take their presenters from factory
      // newInstance calls. Because neither result is stored, each screen instance receives its own
      // presenter.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, ErrorsListPresenter_Factory.newInstance());
      return instance;
    }

    private ErrorsExamActivity injectErrorsExamActivity(ErrorsExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, ErrorsExamPresenter_Factory.newInstance());
      return instance;
    }

    private CollectListActivity injectCollectListActivity(CollectListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, CollectListPresenter_Factory.newInstance());
      return instance;
    }

    private CollectExamActivity injectCollectExamActivity(CollectExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, CollectExamPresenter_Factory.newInstance());
      return instance;
    }

    private HighFrequencyChapterActivity injectHighFrequencyChapterActivity(
        HighFrequencyChapterActivity instance) {
      // As in the other helpers, the provideActivityProvider field is never consulted, so the
      // scoped Activity is not passed into this presenter.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, HighFrequencyChapterPresenter_Factory.newInstance());
      return instance;
    }

    private HighFrequencyReciteActivity injectHighFrequencyReciteActivity(
        HighFrequencyReciteActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, HighFrequencyRecitePresenter_Factory.newInstance());
      return instance;
    }

    private StructureListActivity injectStructureListActivity(StructureListActivity instance) {
      // The structure, trial speech and vocabulary list screens all use direct constructors, so
      // each call allocates a presenter that only the screen passed in can reach through this
      // component.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new StructureListPresenter());
      return instance;
    }

    private TrialspeechListActivity injectTrialspeechListActivity(TrialspeechListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new TrialspeechListPresenter());
      return instance;
    }

    private VocabularyListActivity injectVocabularyListActivity(VocabularyListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VocabularyListPresenter());
      return instance;
    }

    /**
     * The English past-year and mock screens also use direct constructors. Changing their
     * presenters to need arguments would require these helpers to obtain those values from the
     * graph.
     */
    private EnPastyearListActivity injectEnPastyearListActivity(EnPastyearListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EnPastyearListPresenter());
      return instance;
    }

    private EnPastyearExamActivity injectEnPastyearExamActivity(EnPastyearExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EnPastyearExamPresenter());
      return instance;
    }

    private EnMockListActivity injectEnMockListActivity(EnMockListActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EnMockListPresenter());
      return instance;
    }

    private EnMockExamActivity injectEnMockExamActivity(EnMockExamActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new EnMockExamPresenter());
      return instance;
    }

    private SpecialPracticeListActivity injectSpecialPracticeListActivity(
        SpecialPracticeListActivity instance) {
      // The signature wraps only because of its length; the steps are the same as in the helpers
      // above, one fresh presenter handed to injectMPresenter.
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SpecialPracticeListPresenter());
      return instance;
    }

    private SpecialPracticeTwoActivity injectSpecialPracticeTwoActivity(
        SpecialPracticeTwoActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SpecialPracticeTwoPresenter());
      return instance;
    }

    /**
     * This is the last helper. A new screen type needs its own helper built in the same way, or it
     * needs another way of setting its presenter.
     */
    private ParagraphMatchActivity injectParagraphMatchActivity(ParagraphMatchActivity instance) {
      BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ParagraphMatchPresenter());
      return instance;
    }
  }
}
