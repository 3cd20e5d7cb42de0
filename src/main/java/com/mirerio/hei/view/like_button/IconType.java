/*
 * Lists the three icon shapes a like button can be drawn with.
 */
package com.mirerio.hei.view.like_button;

public enum IconType {
    Heart, Thumb, Star
}
