/*
 * Exercises BaseEditViewModel's selection bookkeeping over two IEditItem instances: selecting by
 * index, toggling, leaving manage mode and selecting everything. Item only stores the flag the
 * view model sets, so every check of selection goes through getSelectList, getHasSelect and
 * isSelectAll.
 */
package com.selberen.library_base.mvvm.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.loadstate.ObservableCreator;

@RunWith(RobolectricTestRunner.class)
public class BaseEditViewModelTest {

    public static class Repo extends ObservableCreator {
    }

    static class Item implements IEditItem {
        /**
         * Written only through setSelect, so it holds whatever the view model last assigned.
         */
        boolean select;

        @Override
        public boolean isSelect() {
            return select;
        }

        @Override
        public void setSelect(boolean isSelect) {
            select = isSelect;
        }
    }

    public static class Vm extends BaseEditViewModel<Repo, Item> {
        public Vm(Application app) throws Exception {
            super(app);
        }
    }

    @Test
    public void selectingItemsDrivesSelectFlagsAndLeavingManageClearsThem() throws Exception {
        Vm vm = new Vm(RuntimeEnvironment.getApplication());
        Item a = new Item();
        Item b = new Item();
        vm.initEditList(Arrays.asList(a, b));
        // Manage mode is switched on before selecting; switching it off later is the step expected
        // to clear the selection.
        vm.setIsManage(true);

        vm.setItemIsSelect(0, true);
        assertEquals(Collections.singletonList(a), vm.getSelectList());
        assertTrue(vm.getHasSelect().getValue());
        assertFalse(vm.isSelectAll().getValue());

        // Toggles index 1 from unselected to selected, so both items are selected and isSelectAll
        // turns true.
        vm.reverseSelectItem(1);
        assertEquals(Arrays.asList(a, b), vm.getSelectList());
        assertTrue(vm.isSelectAll().getValue());

        // Leaving manage mode empties the selection list and resets both flags to false.
        vm.setIsManage(false);
        assertTrue(vm.getSelectList().isEmpty());
        assertFalse(vm.isSelectAll().getValue());
        assertFalse(vm.getHasSelect().getValue());

        // selectAll still sets hasSelect even after manage mode has been left.
        vm.selectAll();
        assertTrue(vm.getHasSelect().getValue());
    }
}
