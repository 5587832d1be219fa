/*
 * Image view that spins continuously like a playing record. play, pause and stop drive one shared
 * rotation animator and track its state in a three-value field.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class MusicImageView extends AppCompatImageView {

    private ObjectAnimator animator;

    public int state;
    public static final int STATE_PLAYING = 1; //播放中
    public static final int STATE_PAUSED = 2; //暂停
    public static final int STATE_STOPPED = 3; //停止

    public MusicImageView(Context context) {
        super(context);
        initAnimator();
    }

    public MusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public MusicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    private void initAnimator() {
        state = STATE_STOPPED;
        // Turns 0 to 360 degrees every 5 seconds at constant speed and restarts from 0 forever;
        // 360 and 0 are the same angle, so each restart shows no jump.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0, 360F);//第一个参数：目标view  第二个参数:需要做动画的属性
        animator.setDuration(5000);//设置动画的执行时间
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

    }

    public void play() {

        // Calling play while already playing does nothing. From stopped the spin starts over from
        // 0, and from paused it continues at the current angle.
        if (state == STATE_STOPPED) {
            animator.start();
            state = STATE_PLAYING;
        } else if (state == STATE_PAUSED) {
            animator.resume();
            state = STATE_PLAYING;

        }

    }

    /**
     * Marks the view as paused only if it was playing, so a later play() on a stopped view calls
     * start() rather than resume().
     */
    public void pause() {
        animator.pause();
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }

    }

    public void stop() {

        //停止动画
        animator.end();
        // Sets STOPPED whatever the prior state, so the next play() starts the animator rather
        // than resuming it.
        state = STATE_STOPPED;
    }

}
