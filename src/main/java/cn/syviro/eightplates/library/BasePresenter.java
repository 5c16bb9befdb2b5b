/*
 * Contract a presenter implements: two no-argument calls, start and unSubscribe, neither returning
 * a value.
 */
package cn.syviro.eightplates.library;

public interface BasePresenter {

    void start();

    void unSubscribe();
}
