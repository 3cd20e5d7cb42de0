/*
 * Callback for choosing a market, receiving an id and a position.
 */
package com.mirerio.hei.activity;

/*
类名: SelectMarketInterface.java
类说明: 选择市场后的回调接口
*/

public interface SelectMarketInterface {
    void selectMarketOnclick(int Id, int position);
}
