/*
 * Chooses one elevator's next action, checked in a fixed order: unload, board, keep carrying
 * riders, head for the first waiting request, end, or wait. It may turn the elevator through
 * reverse, which also sets the direction boarding filters by.
 */
package threads.strategy;

import com.oocourse.elevator1.PersonRequest;

import tortenix.InQuene;
import tortenix.WaitingQuene;

import threads.EleThread;

public class Controller {
    private EleThread eleThread;
    private WaitingQuene wq;
    private InQuene iq;

    public Controller(EleThread eleThread, WaitingQuene wq, InQuene iq) {
        this.eleThread = eleThread;
        this.wq = wq;
        this.iq = iq;
    }

    public Advice getAdvice() {
        //如果有人该下则直接开门
        for (PersonRequest pr : iq.getQuene()) {
            if (getIntFloor(pr.getToFloor()) == eleThread.getFloor()) {
                return Advice.OPEN;
            }
        }
        //如果有人能上则直接开门
        if (iq.getAccount() < 6 &&
                wq.whetherPersonIn(eleThread.getFloor(), eleThread.getDir())) {
            // Uses the same test as getPersonIn, so opening here boards at least one person.
            return Advice.OPEN;
        }
        //如果电梯内有人则继续运动
        if (eleThread.getInNum() > 0) {
            return Advice.MOVE;
        }
        //如果有人等待电梯
        if (!wq.isEmpty()) {
            //判断与等待请求的关系
            PersonRequest pr = eleThread.getWaitQuene().getPersonRequest();
            // The head is the highest-priority request, earliest first among equals.
            int from = getIntFloor(pr.getFromFloor());
            int to = getIntFloor(pr.getToFloor());
            int gap = from - eleThread.getFloor();
            // Example: at floor 3 going up, a request from B1 (0) gives gap -3, so the elevator
            // reverses and moves down.
            if (gap * eleThread.getDir() < 0) {
                //如果方向相反，则换向
                eleThread.reverse();
            } else if (gap == 0) {
                //如果到了，判断方向
                if ((to - from) * eleThread.getDir() < 0) {
                    // At the caller's floor the elevator first turns to the caller's direction,
                    // since boarding filters by it: going up with a trip from 5 to 2 gives -3, so
                    // it reverses.
                    eleThread.reverse();
                }
                return Advice.OPEN;
            }
            return Advice.MOVE;
        }
        //如果所有人都完成并且收到消息结束则退出线程
        if (wq.isEnd() && wq.isEmpty()) {
            return Advice.OVER;
        }
        //否则等待
        return Advice.WAIT;
    }

    //得到整数的楼层
    private int getIntFloor(String floor) {
        switch (floor) {
            case "F1":
                return 1;
            case "F2":
                return 2;
            case "F3":
                return 3;
            case "F4":
                return 4;
            case "F5":
                return 5;
            case "F6":
                return 6;
            case "F7":
                return 7;
            case "B1":
                return 0;
            case "B2":
                return -1;
            case "B3":
                return -2;
            case "B4":
                return -3;
            default:
                break;
        }
        return -100;
    }
}
