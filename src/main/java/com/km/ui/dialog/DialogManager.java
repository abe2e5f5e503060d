/*
 * Keeps, per activity, a registry of dialogs created by class name and a stack of the displayed
 * ones, most recent last. add creates at most one instance per name, and display moves that
 * instance to the top of the stack and shows it. pop, dismiss and dismissAll hide entries and
 * remove them. Both lists are CopyOnWriteArrayList, whose iterators walk a snapshot, and that is
 * what lets the loops below remove elements while iterating.
 */
package com.km.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogManager {

    private List<BaseDialog> stack;

    private List<BaseDialog> dialogs;

    private Activity activity;

    private DialogManager(@NonNull Activity activity) {
        this.activity = activity;
        dialogs = new CopyOnWriteArrayList<>();
        stack = new CopyOnWriteArrayList<>();
    }

    /**
     * Each call returns a fresh manager with empty lists, so dialogs added through one manager are
     * unknown to another.
     */
    public static DialogManager from(@NonNull Activity activity) {
        return new DialogManager(activity);
    }

    /**
     * The class needs a public constructor taking an Activity and must extend BaseDialog. Any
     * failure, including a failed cast, is only printed, nothing is registered, and a later
     * display returns false.
     */
    private void instantiate(@NonNull String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor(Activity.class);
            Object obj = constructor.newInstance(activity);
            BaseDialog dialog = (BaseDialog) obj;
            dialogs.add(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(@NonNull Class<? extends BaseDialog> clazz) {
        add(clazz.getName());
    }

    public void add(@NonNull String className) {
        if (activity != null) {
            if (dialogs == null) {
                dialogs = new CopyOnWriteArrayList<>();
            }
            for (BaseDialog temp : dialogs) {
                // Tags come from getClass().getName(), so a name matches only when it is the fully
                // qualified binary name that Class.getName returns.
                if (className.equals(temp.getTag())) {
                    return;
                }
            }
            instantiate(className);
        }
    }

    public boolean display(@NonNull Class<? extends BaseDialog> clazz) {
        return display(clazz.getName());
    }

    public boolean display(@NonNull String className) {
        if (TextUtils.isEmpty(className) || dialogs == null || dialogs.size() == 0) {
            return false;
        }
        if (stack == null) {
            stack = new CopyOnWriteArrayList<>();
        }
        for (BaseDialog dialog : dialogs) {
            if (className.equals(dialog.getTag())) {
                // Removing any earlier entry keeps each dialog on the stack at most once. For
                // example, with stack [A, B], a display of A leaves [B, A] with A shown.
                for (BaseDialog temp : stack) {
                    if (className.equals(temp.getTag())) {
                        temp.hide();
                        stack.remove(temp);
                    }
                }
                stack.add(dialog);
                stack.get(stack.size() - 1).show();
                return true;
            }
        }
        return false;
    }

    public boolean showDialog(@NonNull Class<? extends BaseDialog> clazz) {
        return showDialog(clazz.getName());
    }

    public boolean showDialog(@NonNull String className) {
        add(className);
        return display(className);
    }

    /**
     * After clearing the stack it also hides every registered dialog, including ones never
     * displayed.
     */
    public void dismissAll() {
        if (stack != null) {
            for (BaseDialog dialog : stack) {
                dialog.hide();
            }
            stack.clear();
        }
        if (dialogs == null || dialogs.size() == 0) {
            return;
        }
        for (BaseDialog dialog : dialogs) {
            dialog.hide();
        }
    }

    private void dismissTop() {
        if (dialogs == null || dialogs.size() == 0) {
            return;
        }
        BaseDialog last = dialogs.get(stack.size() - 1);
        last.hide();
        int size = stack.size();
        if (stack == null || size == 0) {
            return;
        }
        for (BaseDialog dialog : stack) {
            if (last.getTag().equals(dialog.getTag())) {
                dialog.hide();
                stack.remove(dialog);
                return;
            }
        }
    }

    /**
     * Returns the removed top entry after hiding it, or null when the stack is empty.
     */
    public BaseDialog pop() {
        BaseDialog dialog = null;
        if (stack != null && stack.size() != 0) {
            int lastIndex = stack.size() - 1;
            BaseDialog temp = stack.get(lastIndex);
            temp.hide();
            dialog = stack.remove(lastIndex);
        }
        return dialog;
    }

    public void dismiss(@NonNull Class<? extends BaseDialog> clazz) {
        dismiss(clazz.getName());
    }

    public void dismiss(@NonNull String className) {
        if (TextUtils.isEmpty(className) || stack == null || stack.size() == 0) {
            return;
        }
        // The break is enough because display keeps at most one stack entry per name.
        for (BaseDialog dialog : stack) {
            if (className.equals(dialog.getTag())) {
                dialog.hide();
                stack.remove(dialog);
                break;
            }
        }
    }

    public boolean hasShowing() {
        boolean result = false;
        if (stack != null && stack.size() != 0) {
            // Prunes entries that are no longer visible, such as ones hidden through their own
            // hide, so the result counts only dialogs whose views are visible.
            for (BaseDialog dialog : stack) {
                if (!dialog.isVisible()) {
                    stack.remove(dialog);
                }
            }
            result = stack != null && stack.size() != 0;
        }
        return result;
    }

    public boolean isShowing(@NonNull Class<? extends BaseDialog> clazz) {
        return isShowing(clazz.getName());
    }

    public boolean isShowing(@NonNull String className) {
        if (TextUtils.isEmpty(className) || stack == null || stack.size() == 0) {
            return false;
        }
        // Unlike hasShowing, this leaves hidden entries on the stack.
        for (BaseDialog dialog : stack) {
            if (className.equals(dialog.getTag()) && dialog.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public BaseDialog findDialog(@NonNull Class<? extends BaseDialog> clazz) {
        return findDialog(clazz.getName());
    }

    @Nullable
    public BaseDialog findDialog(@NonNull String className) {
        if (dialogs == null || dialogs.size() == 0) {
            return null;
        }
        for (BaseDialog dialog : dialogs) {
            if (className.equals(dialog.getTag())) {
                return dialog;
            }
        }
        return null;
    }

    private BaseDialog peekLast(List<BaseDialog> list) {
        return list.get(list.size() - 1);
    }

    private BaseDialog removeLast(List<BaseDialog> list) {
        return stack.remove(list.size() - 1);
    }
}
