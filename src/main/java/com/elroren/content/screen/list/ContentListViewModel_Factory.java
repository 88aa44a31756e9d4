/*
 * Builds ContentListViewModel objects for Dagger from eight Providers: four use cases
 * (AppFetchAotSiteUseCase, AppFetchContentCategoryDetailUseCase,
 * AppFetchContentSubCategoryV2UseCase and AppFetchContentUseCase), plus RemoteConfigPreference,
 * Localize, WebViewManager and SawasdeeSingleton. create stores the providers. get draws one value
 * from each, and newInstance passes them by position to the ContentListViewModel constructor. Each
 * get call builds a new view model; each argument is new or shared according to its provider's own
 * binding.
 */
package com.elroren.content.screen.list;

import com.elroren.common.utils.Localize;
import com.elroren.common.utils.RemoteConfigPreference;
import com.elroren.common.utils.SawasdeeSingleton;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.content.AppFetchContentCategoryDetailUseCase;
import com.elroren.usecase.content.AppFetchContentSubCategoryV2UseCase;
import com.elroren.usecase.content.AppFetchContentUseCase;
import com.elroren.usecase.home.AppFetchAotSiteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentListViewModel_Factory implements Factory<ContentListViewModel> {
  private final Provider<AppFetchAotSiteUseCase> appFetchAotSiteUseCaseProvider;

  /**
   * Field names do not always match their types. appFetchCategoryUseCaseProvider supplies
   * AppFetchContentCategoryDetailUseCase, and appFetchContentSubCategoryUseCaseProvider supplies
   * the V2 sub-category use case, so search by type when tracing a dependency.
   */
  private final Provider<AppFetchContentCategoryDetailUseCase> appFetchCategoryUseCaseProvider;

  private final Provider<AppFetchContentSubCategoryV2UseCase> appFetchContentSubCategoryUseCaseProvider;

  private final Provider<AppFetchContentUseCase> appFetchContentUseCaseProvider;

  /**
   * ContentListViewModel receives RemoteConfigPreference directly from here and also inside
   * WebViewManager. The two are one object only if the RemoteConfigPreference binding is scoped;
   * an unscoped binding yields a separate instance for each request.
   */
  private final Provider<RemoteConfigPreference> remoteConfigProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<SawasdeeSingleton> sawasdeeSingletonProvider;

  public ContentListViewModel_Factory(
      Provider<AppFetchAotSiteUseCase> appFetchAotSiteUseCaseProvider,
      Provider<AppFetchContentCategoryDetailUseCase> appFetchCategoryUseCaseProvider,
      Provider<AppFetchContentSubCategoryV2UseCase> appFetchContentSubCategoryUseCaseProvider,
      Provider<AppFetchContentUseCase> appFetchContentUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider, Provider<Localize> localizeProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<SawasdeeSingleton> sawasdeeSingletonProvider) {
    this.appFetchAotSiteUseCaseProvider = appFetchAotSiteUseCaseProvider;
    this.appFetchCategoryUseCaseProvider = appFetchCategoryUseCaseProvider;
    this.appFetchContentSubCategoryUseCaseProvider = appFetchContentSubCategoryUseCaseProvider;
    this.appFetchContentUseCaseProvider = appFetchContentUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.localizeProvider = localizeProvider;
    this.webViewManagerProvider = webViewManagerProvider;
    this.sawasdeeSingletonProvider = sawasdeeSingletonProvider;
  }

  @Override
  public ContentListViewModel get() {
    // Providers are queried left to right in declaration order, so the four use cases are obtained
    // before the preferences and managers. An exception from any provider aborts the call, and no
    // view model is built.
    return newInstance(appFetchAotSiteUseCaseProvider.get(), appFetchCategoryUseCaseProvider.get(), appFetchContentSubCategoryUseCaseProvider.get(), appFetchContentUseCaseProvider.get(), remoteConfigProvider.get(), localizeProvider.get(), webViewManagerProvider.get(), sawasdeeSingletonProvider.get());
  }

  public static ContentListViewModel_Factory create(
      Provider<AppFetchAotSiteUseCase> appFetchAotSiteUseCaseProvider,
      Provider<AppFetchContentCategoryDetailUseCase> appFetchCategoryUseCaseProvider,
      Provider<AppFetchContentSubCategoryV2UseCase> appFetchContentSubCategoryUseCaseProvider,
      Provider<AppFetchContentUseCase> appFetchContentUseCaseProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider, Provider<Localize> localizeProvider,
      Provider<WebViewManager> webViewManagerProvider,
      Provider<SawasdeeSingleton> sawasdeeSingletonProvider) {
    return new ContentListViewModel_Factory(appFetchAotSiteUseCaseProvider, appFetchCategoryUseCaseProvider, appFetchContentSubCategoryUseCaseProvider, appFetchContentUseCaseProvider, remoteConfigProvider, localizeProvider, webViewManagerProvider, sawasdeeSingletonProvider);
  }

  public static ContentListViewModel newInstance(
      AppFetchAotSiteUseCase appFetchAotSiteUseCase,
      AppFetchContentCategoryDetailUseCase appFetchCategoryUseCase,
      AppFetchContentSubCategoryV2UseCase appFetchContentSubCategoryUseCase,
      AppFetchContentUseCase appFetchContentUseCase, RemoteConfigPreference remoteConfigPreference,
      Localize localize, WebViewManager webViewManager, SawasdeeSingleton sawasdeeSingleton) {
    // All eight parameter types differ from one another. A reordering mistake here therefore fails
    // to compile, unlike the three same-typed Strings in DeepLinkManager_Factory.
    return new ContentListViewModel(appFetchAotSiteUseCase, appFetchCategoryUseCase, appFetchContentSubCategoryUseCase, appFetchContentUseCase, remoteConfigPreference, localize, webViewManager, sawasdeeSingleton);
  }
}
