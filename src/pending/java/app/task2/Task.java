/*
 * Base for named tasks: the name goes through eNDeIiC_2.rhFunqnz before it is stored, toString
 * returns it, timeout starts at -1, and subclasses supply getTimeout.
 */
package app.task2;

public abstract class Task {
    public final boolean flag;
    public TaskKey listener;
    public final String name;
    public long timeout;

    public Task(String name, boolean flag) {
        com.bumptech.glide.eNDeIiC_2.rhFunqnz(name, "name");
        this.name = name;
        this.flag = flag;
        this.timeout = -1L;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public abstract long getTimeout();
}
