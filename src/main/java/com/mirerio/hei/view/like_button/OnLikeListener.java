/*
 * Callback pair that a LikeButton reports to, one method for each change of state.
 */
package com.mirerio.hei.view.like_button;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
