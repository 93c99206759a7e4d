package threads;

import com.oocourse.elevator1.PersonRequest;

import java.util.HashMap;

import tortenix.UnallocatedQuene;
import tortenix.WaitingQuene;

/**
 * Moves each request into the waiting queue of the elevator named in that request.
 */
public class DispatchThread extends Thread {
    private UnallocatedQuene uq;
    private HashMap<Integer, WaitingQuene> wqHashMap;

    public DispatchThread(UnallocatedQuene uq,
                          HashMap<Integer, WaitingQuene> wqHashMap) {
        this.uq = uq;
        this.wqHashMap = wqHashMap;
    }

    @Override
    public void run() {
        while (true) {
            // Stops only once input has ended and the queue is drained; ending every waiting queue
            // lets each elevator stop when its own work is done. The end flag is read first, as no
            // request is added after it is set.
            if (uq.isEnd() && uq.isEmpty()) {
                //所有电梯队列全设为结束
                for (WaitingQuene wq : wqHashMap.values()) {
                    wq.setEnd(true);
                }
                return;
            }
            PersonRequest pr = uq.poll();
            // Nothing was taken, so loop again and re-check the end condition.
            if (pr == null) {
                //否则直接读取下一个
                continue;
            }
            //进行分配
            dispatch(pr);
        }
    }

    /**
     * The request's elevator id must be one of the keys 1 to 6 set up in MainClass.
     */
    private void dispatch(PersonRequest pr) {
        //获得对应的电梯号
        int elevatorId = pr.getElevatorId();
        //获得对应的等待队列
        WaitingQuene wq = wqHashMap.get(elevatorId);
        //加入进去等待队列
        wq.addPersonRequest(pr);
    }
}
