/*
 * Styles a button in code when it is built: the main button background drawable, its text color,
 * and the text kept as written instead of upper-cased.
 */
package com.km.ui.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.km.ui.R;

/**
 * The library's main button: white text on the primary color.
 */
public class KMMainButton extends AppCompatButton {

    public KMMainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.km_ui_main_button_bg);
        setTextColor(getResources().getColor(R.color.km_ui_main_button_text));
        setAllCaps(false);
    }
}
