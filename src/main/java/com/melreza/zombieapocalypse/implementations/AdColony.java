package com.melreza.zombieapocalypse.implementations;

/**
 * Rewarded-video ad source; check canShow before calling showRewardedVideo.
 */
public interface AdColony {

    boolean canShow();

    void showRewardedVideo(RewardedVideoListener rewardedVideoListener);

    interface RewardedVideoListener {

        void start();  //Called when viewing of the rewarded video is started.

        void close();  //The video window was closed.

        void success(); //The user has been rewarded for playing.

        void fail();  //The user has NOT been rewarded.
    }
}
