/*
 * ARouter service contract that handles a task by integer id and reports through a TaskCallback.
 */
package com.selberen.library_business.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import task.TaskCallback;

public interface IDailyTaskProvider extends IProvider {
    void handleDailyTask(TaskCallback taskCallback, int taskId);
}
