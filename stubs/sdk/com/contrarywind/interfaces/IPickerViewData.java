// Stand-in for com.contrarywind.interfaces.IPickerViewData of the wheel view library (not served here):
// an item of the option picker that gives its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    /** The text the picker shows for this item. */
    String getPickerViewText();
}
