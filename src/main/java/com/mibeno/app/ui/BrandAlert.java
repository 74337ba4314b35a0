/*
 * Builds a modal, non-cancelable branded dialog whose icon and OK button background follow the
 * alert type. Callers can chain onOk, onCancel and the label setters before show. Both buttons
 * close the dialog first and then run their stored action, so any action set before the tap is
 * used. The cancel button is made visible only by onCancel, and the static factories are the only
 * way to create an instance.
 */
package com.mibeno.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibeno.app.R;

/**
 * <p>Diálogo da marca com título, mensagem e ícone de status por tipo.
 * O fundo do botão OK depende do tipo.</p>
 *
 * <p>Tipos: {@link Type#SUCCESS SUCCESS|ERROR|INFO|WARNING|CONFIRM}.</p>
 *
 * <p>Uso:
 * <pre>
 *   BrandAlert.success(this, "Parabéns!", "Conta activada.").onOk(this::abrirHome).show();
 *   BrandAlert.error(this, "E-mail já em uso", "…").show();
 *   BrandAlert.confirm(this, "Sair?", "Tem certeza?")
 *           .onOk(this::sair)
 *           .onCancel(() -> {})
 *           .okLabel("Sair")
 *           .cancelLabel("Ficar")
 *           .show();
 * </pre></p>
 */
public final class BrandAlert {

    /**
     * Selects the icon and the OK button background; CONFIRM shares the info icon but gets its own
     * background.
     */
    public enum Type {
        SUCCESS,
        ERROR,
        INFO,
        WARNING,
        CONFIRM
    }

    private final Dialog dialog;
    private final Button okBtn;
    private final Button cancelBtn;

    /**
     * Null until onOk or onCancel sets them; a null action means the button only dismisses.
     */
    private Runnable okAction = null;
    private Runnable cancelAction = null;

    private BrandAlert(Context context, Type type, CharSequence title, CharSequence message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand_alert);
        // With both flags off, back press and outside touches cannot close the dialog, so it
        // closes only through a button or dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setDimAmount(0.55f);
        }

        ImageView     icon      = dialog.findViewById(R.id.alert_icon);
        TextView      tTitle     = dialog.findViewById(R.id.alert_title);
        TextView      tMsg       = dialog.findViewById(R.id.alert_message);
        okBtn      = dialog.findViewById(R.id.alert_btn);
        cancelBtn  = dialog.findViewById(R.id.alert_btn_cancel);

        // A null title or message is shown as empty text, and views missing from the layout are
        // skipped rather than causing a failure.
        if (tTitle != null) tTitle.setText(title == null ? "" : title);
        if (tMsg   != null) tMsg.setText(message == null ? "" : message);

        int iconRes, btnBg;
        switch (type) {
            case SUCCESS:
                iconRes = R.drawable.success_icon;
                btnBg   = R.drawable.btn_deep_green;
                break;
            case ERROR:
                iconRes = R.drawable.error_icon;
                btnBg   = R.drawable.btn_deep_crimson;
                break;
            case WARNING:
                iconRes = R.drawable.ic_alert_warn;
                btnBg   = R.drawable.btn_deep_maroon;
                break;
            case CONFIRM:
                iconRes = R.drawable.ic_alert_info;
                btnBg   = R.drawable.btn_deep_purple;
                break;
            // INFO and any unlisted type share this branch, giving the info icon on a blue button.
            case INFO:
            default:
                iconRes = R.drawable.ic_alert_info;
                btnBg   = R.drawable.btn_deep_blue;
                break;
        }

        if (icon != null) icon.setImageResource(iconRes);
        if (okBtn != null) okBtn.setBackgroundResource(btnBg);

        if (okBtn != null) {
            // The dialog is dismissed before the action runs, and any exception the action throws
            // is swallowed, so a failing action still leaves the dialog closed.
            okBtn.setOnClickListener(v -> {
                dismiss();
                if (okAction != null) {
                    try { okAction.run(); } catch (Throwable ignore) { /* guard */ }
                }
            });
        }

        if (cancelBtn != null) {
            // Same order as OK: dismiss, then run cancelAction, swallowing its exceptions.
            cancelBtn.setOnClickListener(v -> {
                dismiss();
                if (cancelAction != null) {
                    try { cancelAction.run(); } catch (Throwable ignore) { /* guard */ }
                }
            });
        }
    }

    /** Ação do botão primário (OK). */
    public BrandAlert onOk(Runnable r) {
        this.okAction = r;
        return this;
    }

    /** Ação do botão secundário (Cancel). Mostra o botão se ainda estiver oculto. */
    public BrandAlert onCancel(Runnable r) {
        // Besides storing the action, this reveals the cancel button. It is the only call that
        // changes that button's visibility, so without it the button keeps the layout's setting.
        this.cancelAction = r;
        if (cancelBtn != null && cancelBtn.getVisibility() != View.VISIBLE) {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** Texto do botão OK (primário). */
    public BrandAlert okLabel(CharSequence label) {
        // A null label keeps the current text.
        if (okBtn != null && label != null) okBtn.setText(label);
        return this;
    }

    /** Texto do botão Cancel (secundário). */
    public BrandAlert cancelLabel(CharSequence label) {
        if (cancelBtn != null && label != null) cancelBtn.setText(label);
        return this;
    }

    public void show() {
        // Calling show on an alert that is already showing does nothing. Any exception from
        // Dialog.show is swallowed, leaving the alert unshown without crashing the caller.
        if (dialog == null) return;
        if (dialog.isShowing()) return;
        try { dialog.show(); } catch (Throwable ignore) { /* guard */ }
    }

    public void dismiss() {
        if (dialog == null) return;
        // A no-op when the dialog is not showing, so the button handlers and outside callers can
        // call it in any order.
        if (!dialog.isShowing()) return;
        try { dialog.dismiss(); } catch (Throwable ignore) { /* guard */ }
    }

    // ---- factories convenientes --------------------------------------------------

    public static BrandAlert success(Context ctx, CharSequence title, CharSequence message) {
        return new BrandAlert(ctx, Type.SUCCESS, title, message);
    }

    public static BrandAlert error(Context ctx, CharSequence title, CharSequence message) {
        return new BrandAlert(ctx, Type.ERROR, title, message);
    }

    public static BrandAlert info(Context ctx, CharSequence title, CharSequence message) {
        return new BrandAlert(ctx, Type.INFO, title, message);
    }

    public static BrandAlert warning(Context ctx, CharSequence title, CharSequence message) {
        return new BrandAlert(ctx, Type.WARNING, title, message);
    }

    public static BrandAlert confirm(Context ctx, CharSequence title, CharSequence message) {
        return new BrandAlert(ctx, Type.CONFIRM, title, message);
    }
}
