/*
 * Builds ScanBoardingPassViewModel instances. The constructor keeps two providers. Each get()
 * pulls a Localize and then an AppScanBoardingPassUseCase from them and hands both to newInstance,
 * which calls the view model constructor.
 */
package com.elroren.flight.ui.flight.qr_code;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.flight.AppScanBoardingPassUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanBoardingPassViewModel_Factory implements Factory<ScanBoardingPassViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<AppScanBoardingPassUseCase> scanBoardingPassUseCaseProvider;

  public ScanBoardingPassViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppScanBoardingPassUseCase> scanBoardingPassUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.scanBoardingPassUseCaseProvider = scanBoardingPassUseCaseProvider;
  }

  /**
   * Returns a new view model on every call. The providers are queried only here, not when the
   * factory is created.
   */
  @Override
  public ScanBoardingPassViewModel get() {
    return newInstance(localizeProvider.get(), scanBoardingPassUseCaseProvider.get());
  }

  public static ScanBoardingPassViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppScanBoardingPassUseCase> scanBoardingPassUseCaseProvider) {
    return new ScanBoardingPassViewModel_Factory(localizeProvider, scanBoardingPassUseCaseProvider);
  }

  /**
   * Can be called directly when both dependencies already exist. The arguments reach the
   * constructor unchanged and unchecked.
   */
  public static ScanBoardingPassViewModel newInstance(Localize localize,
      AppScanBoardingPassUseCase scanBoardingPassUseCase) {
    return new ScanBoardingPassViewModel(localize, scanBoardingPassUseCase);
  }
}
