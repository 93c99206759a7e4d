/*
 * Runs one elevator: each loop asks the Controller for an Advice and performs it, moving one
 * floor, opening to unload and board, blocking on the waiting queue, or stopping. Floor and
 * direction live here; the Controller reads them and may call reverse, and riders sit in an
 * InQuene held by this elevator and its Controller.
 */
package threads;

import com.oocourse.elevator1.PersonRequest;
import com.oocourse.elevator1.TimableOutput;

import java.util.ArrayList;
import java.util.List;

import tortenix.InQuene;
import tortenix.WaitingQuene;

import threads.strategy.Advice;
import threads.strategy.Controller;

public class EleThread extends Thread {
    private int elevatorId;
    private WaitingQuene wq;
    private InQuene iq;
    /**
     * F1 to F7 are 1 to 7 and basements are 1 minus their number, so B1 is 0 and B4 is -3.
     */
    private int elevatorFloor;
    /**
     * Either 1 (up) or -1 (down); starts at 1 and reverse only negates it.
     */
    private int elevatorDir;
    private Controller controller;

    public EleThread(int elevatorId, WaitingQuene wq) {
        this.elevatorId = elevatorId;
        this.wq = wq;
        this.iq = new InQuene();
        this.elevatorFloor = 1;
        this.elevatorDir = 1;
        this.controller = new Controller(this, wq, iq);
    }

    @Override
    public void run() {
        boolean flag = true;
        while (flag) {
            Advice advice = controller.getAdvice();
            switch (advice) {
                case OVER:
                    flag = false;
                    break;
                case MOVE:
                    move();
                    break;
                case WAIT:
                    waitForWq();
                    break;
                case OPEN:
                    openAndClose();
                    break;
                default:
                    //错误情况
                    break;
            }
        }
    }

    private void waitForWq() {
        // Returns at once if requests wait or input has ended, else blocks until notified; run
        // then asks for new advice.
        wq.waitForRequest();
    }

    private void move() {
        try {
            // A one-floor move takes 400 ms before the arrival is printed.
            sleep(400);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (elevatorDir == 1) {
            elevatorFloor++;
        } else if (elevatorDir == -1) {
            elevatorFloor--;
        }
        printFloor("ARRIVE");
    }

    private void printFloor(String str) {
        if (elevatorFloor > 0) {
            TimableOutput.println(String.format("%s-F%d-%d",
                    str, elevatorFloor, elevatorId));
        } else {
            // Maps the internal value back to a basement number: 0 prints B1, -2 prints B3.
            int floor = 1 - elevatorFloor;
            TimableOutput.println(String.format("%s-B%d-%d",
                    str, floor, elevatorId));
        }
    }

    private void printPerson(PersonRequest person, String str) {
        int id = person.getPersonId();
        int floor = elevatorFloor;
        if (elevatorFloor > 0) {
            TimableOutput.println(String.format("%s-%d-F%d-%d",
                    str, id, floor, elevatorId));
        } else {
            floor = 1 - elevatorFloor;
            TimableOutput.println(String.format("%s-%d-B%d-%d",
                    str, id, floor, elevatorId));
        }
    }

    private void openAndClose() {
        //开门
        printFloor("OPEN");

        //送出人
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < iq.getAccount(); i++) {
            PersonRequest pr = iq.getQuene().get(i);
            int toFloor = getIntFloor(pr.getToFloor());
            if (toFloor == elevatorFloor) {
                personOut(pr);
                // Only indexes are recorded; removing inside this loop would skip the rider after
                // each removal.
                indexes.add(i);
            }
        }
        //删除已经送出的
        for (int i = indexes.size() - 1; i >= 0; i--) {
            // Removes from the highest index down so the rest stay valid; for [0, 2], index 2 goes
            // before 0.
            iq.getQuene().remove((int) indexes.get(i));
        }

        //输入人
        if (iq.getAccount() < 6) {
            // getPersonIn counts from the riders already inside and takes only people at this
            // floor heading the current direction; with 4 inside, at most 2 board.
            ArrayList<PersonRequest> inPerson =
                    wq.getPersonIn(iq.getAccount(),
                            elevatorFloor, elevatorDir);
            for (PersonRequest pr : inPerson) {
                personIn(pr);
            }
        }

        //输出关门
        try {
            // The door stays open 400 ms before the close is printed.
            sleep(400);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        printFloor("CLOSE");
    }

    private void personIn(PersonRequest pr) {
        this.iq.personIn(pr);
        printPerson(pr, "IN");
    }

    private void personOut(PersonRequest pr) {
        // Only prints; openAndClose removes the rider from the InQuene after its scan.
        printPerson(pr, "OUT");
    }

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
        // Names other than F1-F7 and B1-B4 give -100.
        return -100;
    }

    //返回当前楼层
    public int getFloor() {
        return elevatorFloor;
    }

    public WaitingQuene getWaitQuene() {
        return wq;
    }

    //返回运行方向
    public int getDir() {
        return elevatorDir;
    }

    //返回现在电梯内人数
    public int getInNum() {
        return iq.getAccount();
    }

    public void reverse() {
        elevatorDir = -elevatorDir;
    }
}
