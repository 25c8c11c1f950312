// Stand-in for the like-button library, which no registry here serves: a word on a solid
// background whose colour tells liked from not liked. A tap toggles the state, calls liked() or
// unLiked(), then onAnimationEnd().
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LikeButton extends TextView {
    private boolean liked;
    private OnLikeListener onLikeListener;
    private OnAnimationEndListener onAnimationEndListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setLiked(false);
        setOnClickListener(view -> {
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
            // Called at once, in the same click; the library calls it only when its like animation
            // has finished.
            if (onAnimationEndListener != null) {
                onAnimationEndListener.onAnimationEnd(this);
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setBackgroundColor(liked ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x45, 0x5A, 0x64));
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }
}
