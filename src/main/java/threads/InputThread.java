/*
 * Reads person requests from standard input into the unallocated queue; a null request means input
 * is over, so it marks that queue ended and closes the reader.
 */
package threads;

import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;

import java.io.IOException;

import tortenix.UnallocatedQuene;

public class InputThread extends Thread{
    private UnallocatedQuene unallocatedQuene;

    public InputThread(UnallocatedQuene unallocatedQuene) {
        this.unallocatedQuene = unallocatedQuene;
    }

    @Override
    public void run() {
        ElevatorInput input = new ElevatorInput(System.in);
        while (true){
            PersonRequest request = (PersonRequest) input.nextRequest();
            //当输入为空时，说明输入结束，则停止线程
            if (request == null){
                // Set before closing, so the dispatcher can still stop even if closing throws.
                unallocatedQuene.setEnd(true);
                try {
                    input.close();
                    return;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            //否则将该请求加入未分配队列中
            unallocatedQuene.addPersonRequest(request);
        }
    }
}
