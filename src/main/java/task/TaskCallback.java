package task;

/** Takes the result of a daily task that IDailyTaskProvider handles. */
public interface TaskCallback {
}
