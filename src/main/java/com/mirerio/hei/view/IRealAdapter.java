/*
 * Lets an adapter report its real item count through one method.
 */
package com.mirerio.hei.view;

public interface IRealAdapter {
    /**
     * 获取实际的数量
     */
    int getRealCount();
}
