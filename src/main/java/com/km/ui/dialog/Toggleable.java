/*
 * Show/hide contract that BaseDialog implements, and so does every dialog DialogManager manages.
 */
package com.km.ui.dialog;

public interface Toggleable {

    void show();

    void hide();
}
