package state;

/**
 * The day's test task: its id, as the daily-task list gives it, is what the web page's
 * onTestCompleted reports to /api/token/updateEverydayTask/{id}.
 */
public final class TaskState {
    /**
     * 0 until the daily-task list sets an id. It is static, so it is shared app-wide.
     */
    public static int taskId = 0;

    private TaskState() {
    }
}
