/*
 * Runs an endless pulse on a view, scaling it between 0.9 and 1.2 on both axes. Each pass is one
 * 2000 ms linear AnimatorSet, and its end callback starts the next pass in the opposite direction,
 * with isUp alternating between grow and shrink. startAnimation begins the chain only when no set
 * is active. stopAnimation raises isStopAnimation and cancels the current set, so the next pass
 * never starts.
 */
package ai.tick.www.etfzhb.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {
    //设置时长
    private final int BREATH_INTERVAL_TIME = 2000;
    /**
     * Checked at the start of each pass, so a restart requested by the end callback does nothing
     * after a stop.
     */
    boolean isStopAnimation = false;
    /**
     * Not reset by stop or start, so a restarted pulse continues in whichever direction comes
     * next.
     */
    private boolean isUp = true;
    ObjectAnimator scaleXOut, scaleYOut, scaleXIn, scaleYIn;
    AnimatorSet animSet;
    public AnimationUtils(){
        isStopAnimation=false;
    }

    public void stopAnimation(){
        isStopAnimation=true;
        if (animSet!=null){
            animSet.cancel();
            animSet=null;
        }
    }

    public void startAnimation(View currentView){
        // The null check keeps one instance from running two chains at once; stopAnimation resets
        // animSet to null so the pulse can be started again.
        if (animSet==null){
            isStopAnimation=false;
            startAnimation(currentView,false);
        }
    }

    private void setAnimOut(View view) {
        scaleXOut = ObjectAnimator.ofFloat(view, View.SCALE_X.getName(), 0.9f, 1.2f);
        scaleYOut = ObjectAnimator.ofFloat(view, View.SCALE_Y.getName(), 0.9f, 1.2f);
    }

    private void setAnimIn(View view) {
        scaleXIn = ObjectAnimator.ofFloat(view, View.SCALE_X.getName(), 1.2f, 0.9f);
        scaleYIn = ObjectAnimator.ofFloat(view, View.SCALE_Y.getName(), 1.2f, 0.9f);
    }

    private void startPlay(View currentView, boolean animLooping) {
        if(isStopAnimation){
            return;
        }
        // Both animator pairs are rebuilt on every pass, though only one pair plays.
        animSet = new AnimatorSet();
        setAnimOut(currentView);
        setAnimIn(currentView);
        //    设置动画集合幻灯片放映的插值
        animSet.setDuration(BREATH_INTERVAL_TIME);
        animSet.setInterpolator(new LinearInterpolator());
        if (isUp) {
            animSet.playTogether(scaleXOut, scaleYOut);
            isUp = false;
        } else {
            animSet.playTogether(scaleXIn, scaleYIn);
            isUp = true;
        }

        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            //监听动画开始结束
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startAnimation(currentView, true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startAnimation(View currentView, boolean animLooping) {
        startPlay(currentView, animLooping);
    }
}
