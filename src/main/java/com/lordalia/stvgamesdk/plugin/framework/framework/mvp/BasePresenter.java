/*
 * Keeps its dialog and returns it from getView cast, unchecked, to the view type V.
 */
package com.lordalia.stvgamesdk.plugin.framework.framework.mvp;

public class BasePresenter<V> {
    private final BaseMvpDialog dialog;

    public BasePresenter(BaseMvpDialog dialog) {
        this.dialog = dialog;
    }

    public V getView() {
        return (V) dialog;
    }
}
