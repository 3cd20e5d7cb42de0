package com.mirerio.hei.view.wheelview;

/**
 * 以字符串数组为数据的滚轮适配器
 */
public class StrericWheelAdapter implements WheelAdapter {
    private String[] strContents;

    /**
     * @param strContents 每一项的文字
     */
    public StrericWheelAdapter(String[] strContents) {
        this.strContents = strContents;
    }

    @Override
    public int getItemsCount() {
        return strContents == null ? 0 : strContents.length;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return strContents[index];
        }
        return "";
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            if (strContents[i] != null && strContents[i].length() > max) {
                max = strContents[i].length();
            }
        }
        return max;
    }
}
