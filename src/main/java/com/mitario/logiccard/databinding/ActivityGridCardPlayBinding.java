/*
 * Gives typed, non-null references to the views of the activity_grid_card_play layout so callers
 * need no repeated id lookups or casts. Either inflate variant builds the view tree and hands its
 * root to bind. bind can also be called alone on a tree that is already inflated. It fetches each
 * of twenty-three required child views by id and passes them, with the root, to the private
 * constructor. Construction either yields a binding with every field set or throws before any
 * binding exists, and because the fields are final a binding keeps pointing at the same views for
 * its whole life.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;
import com.mitario.logiccard.ui.view.FocusKeepRecyclerView;
import com.mitario.logiccard.ui.view.LearnStepView;
import com.mitario.logiccard.ui.view.LinkLineView;
import com.mitario.logiccard.ui.view.VerticalSeekBar;

/**
 * As a ViewBinding it can also be handled through that interface, which exposes only getRoot.
 */
public final class ActivityGridCardPlayBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and reached through getRoot; it is the same object bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the descendant found under the resource id of the same name; all are
     * marked non-null because bind throws rather than construct a binding with a view missing.
     */
    @NonNull
    public final ImageView bugle;

    @NonNull
    public final AppCompatImageView fingerClick;

    @NonNull
    public final ImageView img;

    @NonNull
    public final AppCompatImageView ivAnswerImg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final AppCompatImageView ivSayAgain;

    @NonNull
    public final LearnStepView learnStepView;

    /**
     * Typed as plain View, like line2 and spineClick, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final LinkLineView linkLineView;

    @NonNull
    public final SwitchCompat marquee;

    @NonNull
    public final TextView marqueeText;

    @NonNull
    public final FocusKeepRecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView replayIssues;

    @NonNull
    public final RelativeLayout rlSpine;

    @NonNull
    public final VerticalSeekBar seekbar;

    @NonNull
    public final View spineClick;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvKeyTip;

    @NonNull
    public final TextView tvNum;

    /**
     * Private, so bind is the only way to get an instance; it stores the arguments as given and
     * checks nothing, relying on bind having already rejected every null.
     */
    private ActivityGridCardPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bugle,
            @NonNull AppCompatImageView fingerClick, @NonNull ImageView img, @NonNull AppCompatImageView ivAnswerImg,
            @NonNull ImageView ivBack, @NonNull AppCompatImageView ivCard, @NonNull ImageView ivHelp,
            @NonNull AppCompatImageView ivSayAgain, @NonNull LearnStepView learnStepView, @NonNull View line,
            @NonNull View line2, @NonNull LinkLineView linkLineView, @NonNull SwitchCompat marquee,
            @NonNull TextView marqueeText, @NonNull FocusKeepRecyclerView recyclerView,
            @NonNull AppCompatImageView replayIssues, @NonNull RelativeLayout rlSpine,
            @NonNull VerticalSeekBar seekbar, @NonNull View spineClick, @NonNull TextView time,
            @NonNull TextView title, @NonNull TextView tvKeyTip, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.bugle = bugle;
        this.fingerClick = fingerClick;
        this.img = img;
        this.ivAnswerImg = ivAnswerImg;
        this.ivBack = ivBack;
        this.ivCard = ivCard;
        this.ivHelp = ivHelp;
        this.ivSayAgain = ivSayAgain;
        this.learnStepView = learnStepView;
        this.line = line;
        this.line2 = line2;
        this.linkLineView = linkLineView;
        this.marquee = marquee;
        this.marqueeText = marqueeText;
        this.recyclerView = recyclerView;
        this.replayIssues = replayIssues;
        this.rlSpine = rlSpine;
        this.seekbar = seekbar;
        this.spineClick = spineClick;
        this.time = time;
        this.title = title;
        this.tvKeyTip = tvKeyTip;
        this.tvNum = tvNum;
    }

    /**
     * Returns the ConstraintLayout root; this is the view to pass to setContentView or add to a
     * parent so the bound views appear on screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_width and layout_height attributes are not turned
     * into layout params at inflation time.
     */
    @NonNull
    public static ActivityGridCardPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, because with attaching it would return the parent
     * instead of the inflated root that bind needs; the parent still supplies layout params, and
     * attaching is done by hand afterwards.
     */
    @NonNull
    public static ActivityGridCardPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_grid_card_play, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all the ids below; ViewBindings.findChildViewById
     * searches below rootView but does not match rootView itself, and rootView must be a
     * ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static ActivityGridCardPlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Storing the id before each lookup is what lets the code after the block report the
            // right view: if bugle and fingerClick resolve but img does not, the block exits with
            // id equal to R.id.img and every later lookup is skipped.
            id = R.id.bugle;
            ImageView bugle = ViewBindings.findChildViewById(rootView, id);
            if (bugle == null) {
                break missingId;
            }

            id = R.id.fingerClick;
            AppCompatImageView fingerClick = ViewBindings.findChildViewById(rootView, id);
            if (fingerClick == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.ivAnswerImg;
            AppCompatImageView ivAnswerImg = ViewBindings.findChildViewById(rootView, id);
            if (ivAnswerImg == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCard;
            AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.ivHelp;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ivSayAgain;
            AppCompatImageView ivSayAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivSayAgain == null) {
                break missingId;
            }

            id = R.id.learnStepView;
            LearnStepView learnStepView = ViewBindings.findChildViewById(rootView, id);
            if (learnStepView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.linkLineView;
            LinkLineView linkLineView = ViewBindings.findChildViewById(rootView, id);
            if (linkLineView == null) {
                break missingId;
            }

            id = R.id.marquee;
            SwitchCompat marquee = ViewBindings.findChildViewById(rootView, id);
            if (marquee == null) {
                break missingId;
            }

            id = R.id.marqueeText;
            TextView marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            FocusKeepRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.replayIssues;
            AppCompatImageView replayIssues = ViewBindings.findChildViewById(rootView, id);
            if (replayIssues == null) {
                break missingId;
            }

            id = R.id.rlSpine;
            RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
            if (rlSpine == null) {
                break missingId;
            }

            id = R.id.seekbar;
            VerticalSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.spineClick;
            View spineClick = ViewBindings.findChildViewById(rootView, id);
            if (spineClick == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvKeyTip;
            TextView tvKeyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyTip == null) {
                break missingId;
            }

            // The last required lookup; the order of these checks only decides which id is
            // reported when several views are missing at once.
            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded; a root that is not a
            // ConstraintLayout still fails here with ClassCastException.
            return new ActivityGridCardPlayBinding((ConstraintLayout) rootView, bugle, fingerClick, img, ivAnswerImg,
                    ivBack, ivCard, ivHelp, ivSayAgain, learnStepView, line, line2, linkLineView, marquee,
                    marqueeText, recyclerView, replayIssues, rlSpine, seekbar, spineClick, time, title, tvKeyTip,
                    tvNum);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means no caller ever receives a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
