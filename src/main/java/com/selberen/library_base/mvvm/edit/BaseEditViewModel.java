/*
 * Holds a list screen's edit-mode state as four LiveData values: the item list, a manage-mode
 * flag, a select-all flag and an any-selected flag. Items are read and changed through casts to
 * IEditItem, so every element must implement it. Selection calls change items in place and then
 * set or recompute the two flags, and the bulk calls republish the same list so observers refresh.
 * initEditList must run before any call that reads the list through requireNonNull.
 */
package com.selberen.library_base.mvvm.edit;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.selberen.library_base.mvvm.base.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.loadstate.ObservableCreator;

import kotlin.jvm.functions.Function1;

/**
 * <pre>
 *     desc   : ViewModel基类（编辑）
 * </pre>
 *
 */
@StabilityInferred(parameters = 0)
public abstract class BaseEditViewModel<RP extends ObservableCreator, ET> extends BaseViewModel<RP> {

    /**
     * Null until initEditList sets it. Before then, getEditListValue, the selection readers and
     * the bulk select calls throw NullPointerException.
     */
    private final MutableLiveData<List<ET>> editList = new MutableLiveData<>();

    /**
     * Starts false. Turning it off through setIsManage also clears every selection.
     */
    private final MutableLiveData<Boolean> isManage = new MutableLiveData<>(false);

    /**
     * True when every item is selected, and also when the list is empty, as updateSelectAll
     * computes it.
     */
    private final MutableLiveData<Boolean> isSelectAll = new MutableLiveData<>(false);

    /**
     * 是否有选中项
     */
    private final MutableLiveData<Boolean> hasSelect = new MutableLiveData<>(false);

    public BaseEditViewModel(Application app) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(app);
    }

    public List<ET> getEditListValue() {
        return Objects.requireNonNull(editList.getValue());
    }

    /**
     * Collects block's result for each selected item, in list order. Unselected items are skipped,
     * so the result can be shorter than the list or empty.
     */
    public final List<Integer> getSelectItemKeys(Function1<? super ET, Integer> block) {
        ArrayList<Integer> result = new ArrayList<>();
        Iterator<ET> iterator = Objects.requireNonNull(editList.getValue()).iterator();
        while (iterator.hasNext()) {
            ET item = iterator.next();
            if (((IEditItem) item).isSelect()) {
                result.add(block.invoke(item));
            }
        }
        return result;
    }

    public final List<ET> getSelectList() {
        ArrayList<ET> result = new ArrayList<>();
        Iterator<ET> iterator = Objects.requireNonNull(editList.getValue()).iterator();
        while (iterator.hasNext()) {
            ET item = iterator.next();
            if (((IEditItem) item).isSelect()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Resets the three flags before publishing the list, so an editList observer that reads them
     * sees the reset state. The items' own select values are kept as given.
     */
    public void initEditList(List<ET> list) {
        isSelectAll.setValue(false);
        hasSelect.setValue(false);
        isManage.setValue(false);
        editList.setValue(list);
    }

    /**
     * 反选某项
     *
     * @param position 指定位置 取值范围：[0, 列表长度-1]
     */
    public final void reverseSelectItem(int position) {
        // An empty list or an out-of-range position is ignored without error. For a list of 3,
        // positions 0 to 2 toggle and 3 does nothing.
        if (editList.getValue() != null && !editList.getValue().isEmpty() && position >= 0 && position <= Objects.requireNonNull(editList.getValue()).size() - 1) {
            IEditItem item = (IEditItem) Objects.requireNonNull(editList.getValue()).get(position);
            setItemIsSelect(position, !item.isSelect());
        }
    }

    /**
     * 全选
     */
    public final void selectAll() {
        // Each index goes through the overridable updateItemSelectValue. The same list instance is
        // then republished so editList observers fire after the in-place change.
        List<ET> editListValue = getEditListValue();
        for (int i = 0, size = editListValue.size(); i < size; i++) {
            // 将选中状态修改为选中
            updateItemSelectValue(editListValue, i, true);
        }
        editList.setValue(editListValue);
        isSelectAll.setValue(true);
        // An empty list leaves isSelectAll true but hasSelect false.
        hasSelect.setValue(!editListValue.isEmpty());
    }

    /**
     * 是否进入管理状态, 进入状态=true, 退出状态=false
     *
     * @param manage 是否进入管理状态
     */
    public final void setIsManage(boolean manage) {
        isManage.setValue(manage);
        // Leaving manage mode clears all selections. This needs the list to be set, since
        // unSelectAll reads it through requireNonNull.
        if (!manage) {
            unSelectAll();
        }
    }

    /**
     * 设置某项是否选中
     *
     * @param position 指定位置,取值范围：[0, 列表长度-1]
     * @param isSelect 是否选中
     */
    public final void setItemIsSelect(int position, boolean isSelect) {
        // Same bounds check as reverseSelectItem. After the overridable setter runs, both flags
        // are recomputed from all items, but editList itself is not republished.
        if (editList.getValue() != null && !editList.getValue().isEmpty() && position >= 0 && position <= Objects.requireNonNull(editList.getValue()).size() - 1) {
            setItemIsSelectValue(position, isSelect);
            updateSelectAll();
        }
    }

    /**
     * 设置某项是否选中
     *
     * @param position 指定位置
     * @param isSelect 是否选中
     */
    public void setItemIsSelectValue(int position, boolean isSelect) {
        ((IEditItem) Objects.requireNonNull(editList.getValue()).get(position)).setSelect(isSelect);
    }

    /**
     * 取消全选
     */
    public final void unSelectAll() {
        List<ET> editListValue = getEditListValue();
        for (int i = 0, size = editListValue.size(); i < size; i++) {
            // 将选中状态修改为未选中
            updateItemSelectValue(editListValue, i, false);
        }
        editList.setValue(editListValue);
        isSelectAll.setValue(false);
        hasSelect.setValue(false);
    }

    /**
     * 更新某项选中值，子类实现
     */
    public void updateItemSelectValue(List<ET> list, int position, boolean isSelect) {
        // Default behavior casts the element and sets its flag in place. Subclasses may override
        // this to change how an item is marked.
        ET item = list.get(position);
        ((IEditItem) item).setSelect(isSelect);
    }

    /**
     * 更新全选状态
     */
    public final void updateSelectAll() {
        if (editList.getValue() == null) {
            return;
        }
        // Example: with three items and only the second selected, allSelect ends false and
        // anySelect true, so hasSelect becomes true.
        if (Objects.requireNonNull(editList.getValue()).size() > 0) {
            // 全部选中才算全选，任一选中即有选中项
            boolean allSelect = true;
            boolean anySelect = false;
            for (ET editElement : Objects.requireNonNull(editList.getValue())) {
                if (((IEditItem) editElement).isSelect()) {
                    anySelect = true;
                } else {
                    allSelect = false;
                }
            }
            isSelectAll.setValue(allSelect);
            hasSelect.setValue(anySelect);
            return;
        }
        // Reached only with an empty list, so isSelectAll is set true here.
        isSelectAll.setValue(Objects.requireNonNull(editList.getValue()).size() == 0);
        hasSelect.setValue(false);
    }

    public final MutableLiveData<List<ET>> getEditList() {
        return editList;
    }

    public final MutableLiveData<Boolean> getHasSelect() {
        return hasSelect;
    }

    public final MutableLiveData<Boolean> isManage() {
        return isManage;
    }

    public final MutableLiveData<Boolean> isSelectAll() {
        return isSelectAll;
    }

}
