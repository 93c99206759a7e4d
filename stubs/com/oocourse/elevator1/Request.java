/*
 * Stand-in for the outside library com.oocourse.elevator1, which no registry serves:
 * the type ElevatorInput.nextRequest returns.
 */
package com.oocourse.elevator1;

public abstract class Request {
}
