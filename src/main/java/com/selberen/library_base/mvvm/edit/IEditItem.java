package com.selberen.library_base.mvvm.edit;

/**
 * An item of a BaseEditViewModel list: carries its own selected flag.
 */
public interface IEditItem {

    boolean isSelect();

    void setSelect(boolean isSelect);
}
