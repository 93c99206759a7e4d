/*
 * Wires the pipeline: an input thread feeds an unallocated queue, a dispatch thread moves each
 * request to the waiting queue of the elevator it names, and six elevator threads serve their own
 * queues.
 */
import com.oocourse.elevator1.TimableOutput;

import java.util.HashMap;

import tortenix.UnallocatedQuene;
import tortenix.WaitingQuene;

import threads.DispatchThread;
import threads.EleThread;
import threads.InputThread;

public class MainClass {
    public static void main(String[] args) {
        // Set first so every timestamped line is measured from this start.
        TimableOutput.initStartTimestamp();
        //未分配请求队列
        UnallocatedQuene unallocatedQuene = new UnallocatedQuene();
        //输入线程
        InputThread inputThread = new InputThread(unallocatedQuene);
        //等待队列
        HashMap<Integer, WaitingQuene> waitingQueneHashMap = new HashMap<>();
        //启动输入线程
        inputThread.start();
        //新建电梯线程
        for (int i = 1; i <= 6; i++) {
            WaitingQuene waitingQuene = new WaitingQuene();
            // Keys are the elevator ids the dispatcher looks up.
            waitingQueneHashMap.put(i, waitingQuene);
            //启动电梯线程
            EleThread eleThread = new EleThread(i, waitingQuene);
            eleThread.start();
        }
        //新建分配线程
        DispatchThread dispatchThread = new DispatchThread(unallocatedQuene,
                waitingQueneHashMap);
        //启动分配线程
        dispatchThread.start();
    }
}
