/*
 * Base for dialogs drawn inside the activity window. The constructor builds the subclass's view
 * and finds the activity's content frame, attachView adds the view there hidden, and show and hide
 * toggle its visibility. The class name serves as the tag by which DialogManager finds instances.
 */
package com.km.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialog<T> implements Toggleable {

    protected T data;

    boolean shown = false;

    protected String tag;

    protected Activity activity;

    protected View view;

    protected ViewGroup parent;

    public BaseDialog(Activity activity) {
        this.activity = activity;
        tag = getClass().getName();
        // createView runs before any subclass constructor body or field initializer, so overrides
        // can rely only on the activity argument and the fields set above.
        this.view = createView(this.activity);
        findContentParent();
    }

    private void findContentParent() {
        if (activity != null) {
            parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
    }

    protected abstract View createView(Activity activity);

    protected void attachView() {
        if (parent != null && view != null) {
            // Guards against adding the same view twice when attachView is called again; a newly
            // added view stays hidden until show.
            if (parent.indexOfChild(view) == -1) {
                parent.addView(view);
                view.setVisibility(View.GONE);
            }
            ButterKnife.bind(this, view);
        }
    }

    @Override public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            shown = true;
        }
    }

    @Override public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
            shown = false;
        }
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public boolean isVisible() {
        boolean result = false;
        if (view != null) {
            int state = view.getVisibility();
            if (state == View.VISIBLE) {
                result = true;
            } else if (state == View.GONE || state == View.INVISIBLE) {
                result = false;
            } else {
                result = shown;
            }
        } else {
            result = false;
        }
        return result;
    }

    public View getView() {
        return view;
    }
}
