/*
 * One click listener whose type picks the action. Type 0 closes the dialog passed as the argument
 * and opens the add-fund screen from the owning helper's activity. Any other type treats the
 * argument as an image source string and shows it in a full-screen preview dialog built in code.
 * The owner and argument are cast according to the type, so a mismatched pair fails with
 * ClassCastException on click.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.UpdateBankActivity;

public final class ClickAction implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final Object argument;

    public ClickAction(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MainDialogHelper mainDialogHelper = (MainDialogHelper) owner;
                Dialog dialog = (Dialog) argument;
                dialog.dismiss();
                Context context = mainDialogHelper.activity;
                context.startActivity(new Intent(context, AddfundActivity.class));
                return;
            default:
                UpdateBankActivity updateBankActivity = (UpdateBankActivity) owner;
                String str = (String) argument;
                // A null or empty string does nothing, so no preview opens.
                if (str != null && !str.isEmpty()) {
                    // Full-screen image preview with a close button
                    Dialog dialog2 = new Dialog(updateBankActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    FrameLayout frameLayout = new FrameLayout(updateBankActivity);
                    frameLayout.setBackgroundColor(-301989888);
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    ImageView imageView = new ImageView(updateBankActivity);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                    // setMargins and setPadding take raw pixels here, unlike the close button's
                    // size below, which is scaled by screen density.
                    layoutParams.setMargins(24, 24, 24, 24);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(updateBankActivity).load(str).into(imageView);
                    frameLayout.addView(imageView);
                    ImageView imageView2 = new ImageView(updateBankActivity);
                    // Density turns 44 dp into pixels: at density 2.0 the button is 88 by 88 px.
                    // The int cast truncates, so density 1.5 gives 66.
                    float f = updateBankActivity.getResources().getDisplayMetrics().density;
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (44.0f * f), (int) (f * 44.0f));
                    layoutParams2.gravity = 8388661;
                    layoutParams2.setMargins(0, 24, 24, 0);
                    imageView2.setLayoutParams(layoutParams2);
                    imageView2.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                    imageView2.setBackgroundColor(1728053247);
                    imageView2.setPadding(8, 8, 8, 8);
                    // Tapping the close button, the backdrop or the image itself each dismisses
                    // the preview, so any tap on the dialog closes it.
                    imageView2.setOnClickListener(new DialogDismissListener(dialog2, 3));
                    frameLayout.addView(imageView2);
                    frameLayout.setOnClickListener(new DialogDismissListener(dialog2, 4));
                    imageView.setOnClickListener(new DialogDismissListener(dialog2, 5));
                    dialog2.setContentView(frameLayout);
                    dialog2.show();
                    return;
                }
                return;
        }
    }
}
