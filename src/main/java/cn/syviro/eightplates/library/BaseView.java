/*
 * View contract a presenter drives to show and hide its loading indicator.
 */
package cn.syviro.eightplates.library;

public interface BaseView {

    void showLoading();

    void hideLoading();
}
