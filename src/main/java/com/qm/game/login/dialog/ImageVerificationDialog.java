package com.qm.game.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.qm.game.R;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.core.di.AppComponent;
import com.qm.game.login.api.LoginApi;
import com.qm.game.sign.ToastHelper;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * Asks for the image captcha before an SMS code is sent. The image comes from the backend with a
 * cookie naming it; the cookie is kept under {@link #SP_IMAGE_VERIFICATION_CODE}, where
 * LoginRepository reads it back for the SMS code request. Tapping the image loads a new one.
 */
public class ImageVerificationDialog extends Dialog {

    public static final String SP_IMAGE_VERIFICATION_CODE = "sp_image_verification_code";

    private ImageView mCodeIv;

    private EditText mCodeEt;

    private DialogListener dialogListener;

    private Disposable captchaRequest;

    public ImageVerificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_dialog_image_verification);
        mCodeIv = findViewById(R.id.imageVerificationIv);
        mCodeEt = findViewById(R.id.imageVerificationEt);
        mCodeIv.setOnClickListener(v -> loadCaptcha());
        findViewById(R.id.imageVerificationCancel).setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
            dismiss();
        });
        findViewById(R.id.imageVerificationConfirm).setOnClickListener(v -> {
            String code = mCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastHelper.showToast(getContext().getApplicationContext(), getContext().getString(R.string.login_image_code_hint));
                return;
            }
            if (dialogListener != null) {
                dialogListener.onConfirm(code);
            }
            dismiss();
        });
        setOnDismissListener(dialog -> {
            if (captchaRequest != null) {
                captchaRequest.dispose();
            }
            if (dialogListener != null) {
                dialogListener.onDismiss();
            }
        });
        loadCaptcha();
    }

    /**
     * Fetches a new captcha: keeps its cookie (the name=value part of Set-Cookie) and shows the
     * image; a failure clears the image and says so, and a tap on it tries again.
     */
    private void loadCaptcha() {
        if (captchaRequest != null) {
            captchaRequest.dispose();
        }
        AppComponent app = AppApplicationLike.mApplicationComponent;
        captchaRequest = app.dataRepository()
                .getService(LoginApi.class)
                .fetchCaptcha()
                .map(response -> {
                    String cookie = response.headers().get(LoginApi.SET_COOKIE_HEADER);
                    if (!TextUtils.isEmpty(cookie)) {
                        app.preferences().putString(SP_IMAGE_VERIFICATION_CODE, cookie.split(";")[0].trim());
                    }
                    try (ResponseBody body = response.body()) {
                        return BitmapFactory.decodeStream(body.byteStream());
                    }
                })
                .compose(app.getCoreHelper().<Bitmap>transformer())
                .subscribe(bitmap -> mCodeIv.setImageBitmap(bitmap), error -> {
                    mCodeIv.setImageBitmap(null);
                    ToastHelper.showToast(getContext().getApplicationContext(), "图形验证码加载失败，点击图片重试");
                });
    }

    public interface DialogListener {

        void onDismiss();

        void onCancel();

        /**
         * The code the user typed, trimmed and not empty.
         */
        void onConfirm(@NonNull String code);
    }
}
