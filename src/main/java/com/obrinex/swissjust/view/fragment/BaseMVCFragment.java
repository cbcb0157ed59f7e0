package com.obrinex.swissjust.view.fragment;

/**
 * Sets up a controller and refreshes on every resume.
 *
 */
public abstract class BaseMVCFragment extends BaseFragment {

  /**
   * The controller is rebuilt before every refresh, so refresh() can rely on it.
   */
  @Override public void onResume() {
    super.onResume();
    setupController();
    refresh();
  }

  protected abstract void refresh();

  protected abstract void setupController();
}
