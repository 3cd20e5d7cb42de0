// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served on Maven Central): an
// option item that gives its own display text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
