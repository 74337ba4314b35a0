package com.mibeno.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mibeno.app.R;

/**
 * <p>Overlay de carregamento exibido via {@link Dialog}.
 * Por padrão não pode ser cancelado pelo usuário.</p>
 *
 * Uso típico:
 * <pre>
 *   BrandLoader loader = new BrandLoader(this);
 *   loader.setMessage("Criando conta…");
 *   loader.show();
 *   // ...
 *   loader.dismiss();
 * </pre></p>
 */
public final class BrandLoader {

    private final Dialog   dialog;
    private final TextView messageView;

    public BrandLoader(Context context) {
        // Starts non-cancelable. The message view keeps its layout visibility until setMessage is
        // called.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand_loader);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setDimAmount(0.45f);
        }

        messageView = dialog.findViewById(R.id.loader_message);
    }

    /** Define ou limpa a mensagem opcional; vazia ou null oculta o texto. */
    public void setMessage(CharSequence msg) {
        if (messageView == null) return;
        if (msg == null || msg.length() == 0) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(msg);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /** Quando {@code false}, back-press e toque fora são bloqueados. Padrão: false. */
    public void setCancelable(boolean flag) {
        if (dialog == null) return;
        // One flag drives both back press and outside touch. Example: setCancelable(true) and then
        // setCanceledOnTouchOutside(false) lets back close the loader but not a touch outside.
        dialog.setCancelable(flag);
        dialog.setCanceledOnTouchOutside(flag);
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(flag);
    }

    public void show() {
        if (dialog == null) return;
        if (dialog.isShowing()) return;
        // Only Exception is caught here, so an Error from show() still propagates.
        try {
            dialog.show();
        } catch (Exception ignore) {
            // não força crash
        }
    }

    public void dismiss() {
        if (dialog == null) return;
        if (!dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (Exception ignore) { /* idem */ }
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }

    /** Conveniência: cria, configura mensagem opcional e exibe. */
    public static BrandLoader show(Context ctx, CharSequence msg) {
        BrandLoader l = new BrandLoader(ctx);
        l.setMessage(msg);
        l.show();
        return l;
    }
}
