package threads.strategy;

/**
 * One step chosen by Controller; OVER ends the elevator thread and WAIT blocks until the waiting
 * queue changes.
 */
public enum Advice {
    OVER, //结束线程
    MOVE, //运动
    WAIT, //wait
    OPEN; //开关门
}
