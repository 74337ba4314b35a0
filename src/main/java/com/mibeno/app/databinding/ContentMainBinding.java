/*
 * Turns the content_main layout into one object whose typed, final fields point at its child
 * views, so callers look each view up once instead of on every use. The two inflate methods build
 * the view tree and pass its root to bind. bind looks up each required id under that root in a
 * fixed order and throws on the first one it cannot find. If all are found, it hands them to the
 * private constructor, which stores them. The object holds no mutable state: every reference is
 * set once, and getRoot returns the ScrollView that bind was given.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot. The child views are reached through the public fields, which this class only stores and
 * never changes or wires to listeners.
 */
public final class ContentMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed as ScrollView because bind casts
     * the root it receives to that class before calling the constructor.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound to R.id.balance_tv. Like every public field here, it is non-null once bind returns,
     * because bind throws instead of building an object with a missing view.
     */
    @NonNull
    public final TextView balanceTv;

    /**
     * Bound to R.id.btn_play_fm. The btnPlay and btnRes fields are all LinearLayout and differ
     * only by suffix, so a swapped id in bind would still compile and would bind the wrong view.
     */
    @NonNull
    public final LinearLayout btnPlayFm;

    @NonNull
    public final LinearLayout btnPlayKa;

    @NonNull
    public final LinearLayout btnPlayMa;

    @NonNull
    public final LinearLayout btnPlayMb;

    @NonNull
    public final LinearLayout btnResFm;

    @NonNull
    public final LinearLayout btnResKa;

    @NonNull
    public final LinearLayout btnResMa;

    @NonNull
    public final LinearLayout btnResMb;

    /**
     * Bound to R.id.card_ff. The six card fields share the RelativeLayout type, so only the id
     * used in bind tells them apart.
     */
    @NonNull
    public final RelativeLayout cardFf;

    @NonNull
    public final RelativeLayout cardFm;

    @NonNull
    public final RelativeLayout cardKa;

    @NonNull
    public final RelativeLayout cardMa;

    @NonNull
    public final RelativeLayout cardMb;

    @NonNull
    public final RelativeLayout cardSw;

    @NonNull
    public final LinearLayout ffGameHolder;

    @NonNull
    public final FrameLayout fmIcon;

    /**
     * Bound to R.id.imageView12. Ids that are already camelCase in the layout keep their exact
     * spelling as field names, suffix letters included.
     */
    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView12a;

    @NonNull
    public final ImageView imageView12d;

    @NonNull
    public final ImageView imageView12e;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView imageView22a;

    @NonNull
    public final ImageView imageView22b;

    @NonNull
    public final ImageView imageView22c;

    @NonNull
    public final ImageView imageView24;

    @NonNull
    public final ImageView imageView24a;

    @NonNull
    public final ImageView imageView24b;

    @NonNull
    public final ImageView imageView24c;

    @NonNull
    public final FrameLayout kaIcon;

    @NonNull
    public final FrameLayout kfIcon;

    /**
     * Bound to R.id.lay_deposit. Snake_case ids become camelCase fields: lay_deposit becomes
     * layDeposit and lay_withdraw becomes layWithdraw.
     */
    @NonNull
    public final RelativeLayout layDeposit;

    @NonNull
    public final RelativeLayout layWithdraw;

    @NonNull
    public final LinearLayout liveFf;

    @NonNull
    public final LinearLayout liveFm;

    @NonNull
    public final LinearLayout liveKa;

    @NonNull
    public final LinearLayout liveMa;

    @NonNull
    public final LinearLayout liveMb;

    @NonNull
    public final LinearLayout liveSw;

    @NonNull
    public final FrameLayout maIcon;

    @NonNull
    public final FrameLayout mbIcon;

    /**
     * Bound to R.id.profile_name. The binding only holds the reference, so any text shown here is
     * set by whoever uses the binding.
     */
    @NonNull
    public final TextView profileName;

    /**
     * Bound to R.id.refresh_home as a FrameLayout. This class attaches no click or other behaviour
     * to it.
     */
    @NonNull
    public final FrameLayout refreshHome;

    @NonNull
    public final LinearLayout resFf;

    @NonNull
    public final LinearLayout resSw;

    @NonNull
    public final LinearLayout swGameHolder;

    @NonNull
    public final FrameLayout swIcon;

    /**
     * Bound to R.id.textView11. The textView fields are all TextView, so bind checks only that
     * each id exists, not what the view shows.
     */
    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView16a;

    @NonNull
    public final TextView textView16d;

    @NonNull
    public final TextView textView16e;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView17a;

    @NonNull
    public final TextView textView17b;

    @NonNull
    public final TextView textView17c;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView18a;

    @NonNull
    public final TextView textView18b;

    @NonNull
    public final TextView textView18c;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    /**
     * Private, so the only way to get an instance is through bind, which checks every argument
     * against null first. The parameters follow the same order as the call at the end of bind.
     * Because many of them share a type, reordering one side alone would compile and silently
     * assign views to the wrong fields.
     */
    private ContentMainBinding(@NonNull ScrollView rootView, @NonNull TextView balanceTv,
            @NonNull LinearLayout btnPlayFm, @NonNull LinearLayout btnPlayKa,
            @NonNull LinearLayout btnPlayMa, @NonNull LinearLayout btnPlayMb,
            @NonNull LinearLayout btnResFm, @NonNull LinearLayout btnResKa,
            @NonNull LinearLayout btnResMa, @NonNull LinearLayout btnResMb,
            @NonNull RelativeLayout cardFf, @NonNull RelativeLayout cardFm,
            @NonNull RelativeLayout cardKa, @NonNull RelativeLayout cardMa,
            @NonNull RelativeLayout cardMb, @NonNull RelativeLayout cardSw,
            @NonNull LinearLayout ffGameHolder, @NonNull FrameLayout fmIcon,
            @NonNull ImageView imageView12, @NonNull ImageView imageView12a,
            @NonNull ImageView imageView12d, @NonNull ImageView imageView12e,
            @NonNull ImageView imageView22, @NonNull ImageView imageView22a,
            @NonNull ImageView imageView22b, @NonNull ImageView imageView22c,
            @NonNull ImageView imageView24, @NonNull ImageView imageView24a,
            @NonNull ImageView imageView24b, @NonNull ImageView imageView24c,
            @NonNull FrameLayout kaIcon, @NonNull FrameLayout kfIcon,
            @NonNull RelativeLayout layDeposit, @NonNull RelativeLayout layWithdraw,
            @NonNull LinearLayout liveFf, @NonNull LinearLayout liveFm,
            @NonNull LinearLayout liveKa, @NonNull LinearLayout liveMa,
            @NonNull LinearLayout liveMb, @NonNull LinearLayout liveSw,
            @NonNull FrameLayout maIcon, @NonNull FrameLayout mbIcon,
            @NonNull TextView profileName, @NonNull FrameLayout refreshHome,
            @NonNull LinearLayout resFf, @NonNull LinearLayout resSw,
            @NonNull LinearLayout swGameHolder, @NonNull FrameLayout swIcon,
            @NonNull TextView textView11, @NonNull TextView textView16, @NonNull TextView textView16a,
            @NonNull TextView textView16d, @NonNull TextView textView16e,
            @NonNull TextView textView17, @NonNull TextView textView17a,
            @NonNull TextView textView17b, @NonNull TextView textView17c,
            @NonNull TextView textView18, @NonNull TextView textView18a,
            @NonNull TextView textView18b, @NonNull TextView textView18c,
            @NonNull TextView textView5, @NonNull TextView textView6) {
        // Plain one-to-one stores with no copying or checks. The arguments were already checked in
        // bind, so after this every field is final and non-null.
        this.rootView = rootView;
        this.balanceTv = balanceTv;
        this.btnPlayFm = btnPlayFm;
        this.btnPlayKa = btnPlayKa;
        this.btnPlayMa = btnPlayMa;
        this.btnPlayMb = btnPlayMb;
        this.btnResFm = btnResFm;
        this.btnResKa = btnResKa;
        this.btnResMa = btnResMa;
        this.btnResMb = btnResMb;
        this.cardFf = cardFf;
        this.cardFm = cardFm;
        this.cardKa = cardKa;
        this.cardMa = cardMa;
        this.cardMb = cardMb;
        this.cardSw = cardSw;
        this.ffGameHolder = ffGameHolder;
        this.fmIcon = fmIcon;
        this.imageView12 = imageView12;
        this.imageView12a = imageView12a;
        this.imageView12d = imageView12d;
        this.imageView12e = imageView12e;
        this.imageView22 = imageView22;
        this.imageView22a = imageView22a;
        this.imageView22b = imageView22b;
        this.imageView22c = imageView22c;
        this.imageView24 = imageView24;
        this.imageView24a = imageView24a;
        this.imageView24b = imageView24b;
        this.imageView24c = imageView24c;
        this.kaIcon = kaIcon;
        this.kfIcon = kfIcon;
        this.layDeposit = layDeposit;
        this.layWithdraw = layWithdraw;
        this.liveFf = liveFf;
        this.liveFm = liveFm;
        this.liveKa = liveKa;
        this.liveMa = liveMa;
        this.liveMb = liveMb;
        this.liveSw = liveSw;
        this.maIcon = maIcon;
        this.mbIcon = mbIcon;
        this.profileName = profileName;
        this.refreshHome = refreshHome;
        this.resFf = resFf;
        this.resSw = resSw;
        this.swGameHolder = swGameHolder;
        this.swIcon = swIcon;
        this.textView11 = textView11;
        this.textView16 = textView16;
        this.textView16a = textView16a;
        this.textView16d = textView16d;
        this.textView16e = textView16e;
        this.textView17 = textView17;
        this.textView17a = textView17a;
        this.textView17b = textView17b;
        this.textView17c = textView17c;
        this.textView18 = textView18;
        this.textView18a = textView18a;
        this.textView18b = textView18b;
        this.textView18c = textView18c;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /**
     * Required by ViewBinding. It narrows the return type to ScrollView, so callers can use scroll
     * methods without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same view that was passed to bind, not a copy. Adding it to a parent or
        // removing it affects the live hierarchy.
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater
     * does not build layout params for the root, so the root's own layout_ attributes are not
     * applied until the caller adds it to a container.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form, so both entry points end in the same bind call and
        // fail the same way.
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies the layout params for the inflated root. attachToParent
     * decides whether this method also adds the root to it. A true attachToParent needs a non-null
     * parent, because the parent is used directly.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater so that the call returns the layout's own root,
        // which bind needs. With true, LayoutInflater would attach the root itself and return the
        // parent instead.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        // The attaching happens here by hand instead of inside inflate. This keeps root pointing
        // at the inflated ScrollView whether or not it ends up attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a required id is missing, the exception is thrown while
        // the root is already a child of parent.
        return bind(root);
    }

    /**
     * Checks an existing view tree against the layout's ids, for callers that inflated the layout
     * some other way. ViewBindings.findChildViewById searches the root's descendants rather than
     * the root itself, and returns null for ids that are not found.
     */
    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break. The code
        // after the block uses it to name the view that failed.
        int id;
        // Each missing view breaks out to the error below with its id
        missingId: {
        // Each lookup first stores its id and then searches, so a break always reports the id that
        // was just tried. Lookups run in the order listed, so only the first missing id is
        // reported. For example, if card_ff and textView6 are both missing, the message names
        // card_ff.
        id = R.id.balance_tv;
        // The generic lookup takes its type from the variable. A view that exists under this id
        // but is not a TextView throws ClassCastException here, instead of going to the missing-id
        // path.
        TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
        if (balanceTv == null) {
            break missingId;
        }

        // The same store, look up and break pattern repeats for each id. Adding a view means
        // adding a block here, a field, a constructor parameter, and an argument in the final
        // call, all in matching order.
        id = R.id.btn_play_fm;
        LinearLayout btnPlayFm = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayFm == null) {
            break missingId;
        }

        id = R.id.btn_play_ka;
        LinearLayout btnPlayKa = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayKa == null) {
            break missingId;
        }

        id = R.id.btn_play_ma;
        LinearLayout btnPlayMa = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayMa == null) {
            break missingId;
        }

        id = R.id.btn_play_mb;
        LinearLayout btnPlayMb = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayMb == null) {
            break missingId;
        }

        id = R.id.btn_res_fm;
        LinearLayout btnResFm = ViewBindings.findChildViewById(rootView, id);
        if (btnResFm == null) {
            break missingId;
        }

        id = R.id.btn_res_ka;
        LinearLayout btnResKa = ViewBindings.findChildViewById(rootView, id);
        if (btnResKa == null) {
            break missingId;
        }

        id = R.id.btn_res_ma;
        LinearLayout btnResMa = ViewBindings.findChildViewById(rootView, id);
        if (btnResMa == null) {
            break missingId;
        }

        id = R.id.btn_res_mb;
        LinearLayout btnResMb = ViewBindings.findChildViewById(rootView, id);
        if (btnResMb == null) {
            break missingId;
        }

        // card_ff through card_sw are looked up as RelativeLayout. A layout change that turns one
        // into another view class shows up as a ClassCastException rather than a missing-id error.
        id = R.id.card_ff;
        RelativeLayout cardFf = ViewBindings.findChildViewById(rootView, id);
        if (cardFf == null) {
            break missingId;
        }

        id = R.id.card_fm;
        RelativeLayout cardFm = ViewBindings.findChildViewById(rootView, id);
        if (cardFm == null) {
            break missingId;
        }

        id = R.id.card_ka;
        RelativeLayout cardKa = ViewBindings.findChildViewById(rootView, id);
        if (cardKa == null) {
            break missingId;
        }

        id = R.id.card_ma;
        RelativeLayout cardMa = ViewBindings.findChildViewById(rootView, id);
        if (cardMa == null) {
            break missingId;
        }

        id = R.id.card_mb;
        RelativeLayout cardMb = ViewBindings.findChildViewById(rootView, id);
        if (cardMb == null) {
            break missingId;
        }

        id = R.id.card_sw;
        RelativeLayout cardSw = ViewBindings.findChildViewById(rootView, id);
        if (cardSw == null) {
            break missingId;
        }

        id = R.id.ff_game_holder;
        LinearLayout ffGameHolder = ViewBindings.findChildViewById(rootView, id);
        if (ffGameHolder == null) {
            break missingId;
        }

        id = R.id.fm_icon;
        FrameLayout fmIcon = ViewBindings.findChildViewById(rootView, id);
        if (fmIcon == null) {
            break missingId;
        }

        // camelCase ids such as imageView12 appear in R.id under the same name, so the local
        // variable, the id, and the field all share one spelling.
        id = R.id.imageView12;
        ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
        if (imageView12 == null) {
            break missingId;
        }

        id = R.id.imageView12a;
        ImageView imageView12a = ViewBindings.findChildViewById(rootView, id);
        if (imageView12a == null) {
            break missingId;
        }

        id = R.id.imageView12d;
        ImageView imageView12d = ViewBindings.findChildViewById(rootView, id);
        if (imageView12d == null) {
            break missingId;
        }

        id = R.id.imageView12e;
        ImageView imageView12e = ViewBindings.findChildViewById(rootView, id);
        if (imageView12e == null) {
            break missingId;
        }

        id = R.id.imageView22;
        ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
        if (imageView22 == null) {
            break missingId;
        }

        id = R.id.imageView22a;
        ImageView imageView22a = ViewBindings.findChildViewById(rootView, id);
        if (imageView22a == null) {
            break missingId;
        }

        id = R.id.imageView22b;
        ImageView imageView22b = ViewBindings.findChildViewById(rootView, id);
        if (imageView22b == null) {
            break missingId;
        }

        id = R.id.imageView22c;
        ImageView imageView22c = ViewBindings.findChildViewById(rootView, id);
        if (imageView22c == null) {
            break missingId;
        }

        id = R.id.imageView24;
        ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
        if (imageView24 == null) {
            break missingId;
        }

        id = R.id.imageView24a;
        ImageView imageView24a = ViewBindings.findChildViewById(rootView, id);
        if (imageView24a == null) {
            break missingId;
        }

        id = R.id.imageView24b;
        ImageView imageView24b = ViewBindings.findChildViewById(rootView, id);
        if (imageView24b == null) {
            break missingId;
        }

        id = R.id.imageView24c;
        ImageView imageView24c = ViewBindings.findChildViewById(rootView, id);
        if (imageView24c == null) {
            break missingId;
        }

        id = R.id.ka_icon;
        FrameLayout kaIcon = ViewBindings.findChildViewById(rootView, id);
        if (kaIcon == null) {
            break missingId;
        }

        id = R.id.kf_icon;
        FrameLayout kfIcon = ViewBindings.findChildViewById(rootView, id);
        if (kfIcon == null) {
            break missingId;
        }

        // lay_deposit and lay_withdraw follow the same rule as the other ids: a null result breaks
        // out, and the message names this id.
        id = R.id.lay_deposit;
        RelativeLayout layDeposit = ViewBindings.findChildViewById(rootView, id);
        if (layDeposit == null) {
            break missingId;
        }

        id = R.id.lay_withdraw;
        RelativeLayout layWithdraw = ViewBindings.findChildViewById(rootView, id);
        if (layWithdraw == null) {
            break missingId;
        }

        id = R.id.live_ff;
        LinearLayout liveFf = ViewBindings.findChildViewById(rootView, id);
        if (liveFf == null) {
            break missingId;
        }

        id = R.id.live_fm;
        LinearLayout liveFm = ViewBindings.findChildViewById(rootView, id);
        if (liveFm == null) {
            break missingId;
        }

        id = R.id.live_ka;
        LinearLayout liveKa = ViewBindings.findChildViewById(rootView, id);
        if (liveKa == null) {
            break missingId;
        }

        id = R.id.live_ma;
        LinearLayout liveMa = ViewBindings.findChildViewById(rootView, id);
        if (liveMa == null) {
            break missingId;
        }

        id = R.id.live_mb;
        LinearLayout liveMb = ViewBindings.findChildViewById(rootView, id);
        if (liveMb == null) {
            break missingId;
        }

        id = R.id.live_sw;
        LinearLayout liveSw = ViewBindings.findChildViewById(rootView, id);
        if (liveSw == null) {
            break missingId;
        }

        id = R.id.ma_icon;
        FrameLayout maIcon = ViewBindings.findChildViewById(rootView, id);
        if (maIcon == null) {
            break missingId;
        }

        id = R.id.mb_icon;
        FrameLayout mbIcon = ViewBindings.findChildViewById(rootView, id);
        if (mbIcon == null) {
            break missingId;
        }

        // profile_name is required like every other id here. There is no optional view in this
        // class, so any one missing id stops the whole binding.
        id = R.id.profile_name;
        TextView profileName = ViewBindings.findChildViewById(rootView, id);
        if (profileName == null) {
            break missingId;
        }

        id = R.id.refresh_home;
        FrameLayout refreshHome = ViewBindings.findChildViewById(rootView, id);
        if (refreshHome == null) {
            break missingId;
        }

        id = R.id.res_ff;
        LinearLayout resFf = ViewBindings.findChildViewById(rootView, id);
        if (resFf == null) {
            break missingId;
        }

        id = R.id.res_sw;
        LinearLayout resSw = ViewBindings.findChildViewById(rootView, id);
        if (resSw == null) {
            break missingId;
        }

        id = R.id.sw_game_holder;
        LinearLayout swGameHolder = ViewBindings.findChildViewById(rootView, id);
        if (swGameHolder == null) {
            break missingId;
        }

        id = R.id.sw_icon;
        FrameLayout swIcon = ViewBindings.findChildViewById(rootView, id);
        if (swIcon == null) {
            break missingId;
        }

        // The textView lookups run last. A failure in any earlier block skips them entirely, so
        // their ids never show up in the error.
        id = R.id.textView11;
        TextView textView11 = ViewBindings.findChildViewById(rootView, id);
        if (textView11 == null) {
            break missingId;
        }

        id = R.id.textView16;
        TextView textView16 = ViewBindings.findChildViewById(rootView, id);
        if (textView16 == null) {
            break missingId;
        }

        id = R.id.textView16a;
        TextView textView16a = ViewBindings.findChildViewById(rootView, id);
        if (textView16a == null) {
            break missingId;
        }

        id = R.id.textView16d;
        TextView textView16d = ViewBindings.findChildViewById(rootView, id);
        if (textView16d == null) {
            break missingId;
        }

        id = R.id.textView16e;
        TextView textView16e = ViewBindings.findChildViewById(rootView, id);
        if (textView16e == null) {
            break missingId;
        }

        id = R.id.textView17;
        TextView textView17 = ViewBindings.findChildViewById(rootView, id);
        if (textView17 == null) {
            break missingId;
        }

        id = R.id.textView17a;
        TextView textView17a = ViewBindings.findChildViewById(rootView, id);
        if (textView17a == null) {
            break missingId;
        }

        id = R.id.textView17b;
        TextView textView17b = ViewBindings.findChildViewById(rootView, id);
        if (textView17b == null) {
            break missingId;
        }

        id = R.id.textView17c;
        TextView textView17c = ViewBindings.findChildViewById(rootView, id);
        if (textView17c == null) {
            break missingId;
        }

        id = R.id.textView18;
        TextView textView18 = ViewBindings.findChildViewById(rootView, id);
        if (textView18 == null) {
            break missingId;
        }

        id = R.id.textView18a;
        TextView textView18a = ViewBindings.findChildViewById(rootView, id);
        if (textView18a == null) {
            break missingId;
        }

        id = R.id.textView18b;
        TextView textView18b = ViewBindings.findChildViewById(rootView, id);
        if (textView18b == null) {
            break missingId;
        }

        id = R.id.textView18c;
        TextView textView18c = ViewBindings.findChildViewById(rootView, id);
        if (textView18c == null) {
            break missingId;
        }

        id = R.id.textView5;
        TextView textView5 = ViewBindings.findChildViewById(rootView, id);
        if (textView5 == null) {
            break missingId;
        }

        id = R.id.textView6;
        // This is the last lookup. Reaching the return below means every id in the list resolved
        // to a non-null view of the expected class.
        TextView textView6 = ViewBindings.findChildViewById(rootView, id);
        if (textView6 == null) {
            break missingId;
        }

        // The cast to ScrollView happens only after all lookups succeed. A root of another class
        // passes every child check and then fails here with ClassCastException. The arguments must
        // stay in the constructor's parameter order.
        return new ContentMainBinding((ScrollView) rootView, balanceTv, btnPlayFm, btnPlayKa,
                btnPlayMa, btnPlayMb, btnResFm, btnResKa, btnResMa, btnResMb, cardFf, cardFm,
                cardKa, cardMa, cardMb, cardSw, ffGameHolder, fmIcon, imageView12, imageView12a,
                imageView12d, imageView12e, imageView22, imageView22a, imageView22b, imageView22c,
                imageView24, imageView24a, imageView24b, imageView24c, kaIcon, kfIcon, layDeposit,
                layWithdraw, liveFf, liveFm, liveKa, liveMa, liveMb, liveSw, maIcon, mbIcon,
                profileName, refreshHome, resFf, resSw, swGameHolder, swIcon, textView11,
                textView16, textView16a, textView16d, textView16e, textView17, textView17a,
                textView17b, textView17c, textView18, textView18a, textView18b, textView18c,
                textView5, textView6);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message reads as the layout id rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with a message that names the view. Because both inflate methods
        // end in bind, their callers can receive this exception too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
